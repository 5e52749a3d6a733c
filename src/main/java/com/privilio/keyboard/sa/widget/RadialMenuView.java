/*
 * Draws a round on-screen control that, when held in its center, opens into a ring of sectors, one
 * per KeyInfo, and turns a finger lift over a sector into a key press and a key release sent to
 * the key listener. Touch handling depends on the global controller status. In edit mode a gesture
 * drags the view inside its parent and reports the new position, or, if it never passed a small
 * threshold, runs the edit-click callback. Drawing and hit testing share one geometry: the outer
 * radius is half the smaller side, the center radius is that divided by expandRadius + 1, and
 * sector angles run clockwise from straight up. Each sector uses its key's own angle when it is
 * above zero and index times 360/count otherwise. Nothing is drawn until setButtons supplies a
 * non-empty list.
 */
package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮盘按键视图
 * 支持折叠/展开状态切换、触摸交互、自定义绘制
 */
public class RadialMenuView extends View {

    private static final String TAG = "RadialMenuView";

    // 状态枚举
    private static final int STATE_COLLAPSED = 0;  // 折叠状态（正圆）
    private static final int STATE_EXPANDED = 1;   // 展开状态（轮盘）

    // 当前状态
    private int currentState = STATE_COLLAPSED;

    // 按钮数据列表
    private List<KeyInfo> buttons = new ArrayList<>();

    // 当前选中的扇区索引（-1表示无选中）
    private int selectedSectorIndex = -1;

    // 中心标签文字
    private String centerLabel = "轮盘";

    // 展开半径倍数（外圆半径 = 中心圆半径 * (expandRadius + 1)）
    private float expandRadius = 1.8f;

    // 长按触发延迟（毫秒）
    private int longPressDelay = 300;

    // 透明度（0-1）
    private float opacity = 0.85f;

    // 缩放比例
    private float scale = 1.0f;

    // 边框颜色
    private int borderColor = Color.parseColor("#A8B850");

    // 中心填充色（半透明深色）
    private int centerBgColor = Color.parseColor("#CC2A3040");

    // 扇区背景色（半透明深色）
    private int sectorColor = Color.parseColor("#992A3040");

    // 当前选中扇区颜色（半透明品牌色）
    private int sectorActiveColor = Color.parseColor("#B3A8B850");

    // 扇区分隔线颜色
    private int separatorColor = Color.argb(60, 255, 255, 255);

    // 文字颜色
    private int textColor = Color.WHITE;

    // 边框宽度
    private float strokeWidth = 3f;

    // 画笔对象
    private Paint sectorPaint;      // 扇区填充
    private Paint centerBgPaint;    // 中心背景
    private Paint borderPaint;      // 边框
    private Paint separatorPaint;   // 分隔线
    private Paint mainTextPaint;    // 主文字
    private Paint subTextPaint;     // 副文字
    private Paint centerTextPaint;  // 中心文字

    // 触摸相关
    private float touchStartX, touchStartY;
    /**
     * Kept as a single instance so that removeCallbacks on lift cancels the same expansion that
     * ACTION_DOWN posted; a lift before longPressDelay elapses therefore never opens the ring.
     */
    private Runnable longPressRunnable;

    // 位置监听
    private OnPositionChangeListener positionListener;

    // 可编辑模式回调
    private Runnable editClickCallback;

    // 拖动偏移计算（编辑模式）
    private float lastDragX, lastDragY;
    /**
     * Becomes true only once an edit-mode move exceeds dragThreshold; it is reset on each
     * ACTION_DOWN and decides on lift whether the gesture was a drag or a click.
     */
    private boolean isDrag = false;
    /**
     * Parent size is cached on each edit-mode ACTION_DOWN; while either value is zero or below,
     * moves are ignored, which covers a parent that is not a ViewGroup or is not laid out yet.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;
    /**
     * Starting value in pixels; each edit-mode ACTION_DOWN replaces it with 8 dp scaled by the
     * display density, e.g. 24 px at density 3.
     */
    private int dragThreshold = 24;

    // 按键事件监听
    private OnKeyEventListener keyEventListener;

    public void setKeyEventListener(OnKeyEventListener listener) {
        this.keyEventListener = listener;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        this.positionListener = listener;
    }

    public void setEditClickCallback(Runnable callback) {
        this.editClickCallback = callback;
    }

    /**
     * Only the center radius depends on this: a larger value shrinks the center circle and widens
     * the ring, since the outer radius stays at half the smaller side. No redraw is requested
     * here; the value is used on the next draw or hit test.
     */
    public void setExpandRadius(float radius) {
        this.expandRadius = radius;
    }

    /**
     * Read when ACTION_DOWN posts the expansion, so a change applies from the next press on.
     */
    public void setLongPressDelay(int delay) {
        this.longPressDelay = delay;
    }

    public RadialMenuView(Context context) {
        super(context);
        init();
    }

    public RadialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadialMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化画笔和监听器
     */
    private void init() {
        // 扇区填充画笔
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint.setStyle(Paint.Style.FILL);

        // 中心背景画笔
        centerBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerBgPaint.setStyle(Paint.Style.FILL);
        centerBgPaint.setColor(centerBgColor);

        // 边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(borderColor);

        // 分隔线画笔
        separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        separatorPaint.setStyle(Paint.Style.STROKE);
        separatorPaint.setStrokeWidth(1.5f);
        separatorPaint.setColor(separatorColor);

        // 主文字画笔
        mainTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainTextPaint.setColor(textColor);
        mainTextPaint.setTextAlign(Paint.Align.CENTER);

        // 副文字画笔
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setColor(Color.argb(180, 255, 255, 255));
        subTextPaint.setTextAlign(Paint.Align.CENTER);

        // 中心文字画笔
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(textColor);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        // 长按触发轮盘展开
        longPressRunnable = new Runnable() {
            // Runs through the view's handler after longPressDelay; reaching it means no UP or
            // CANCEL arrived in between to remove it.
            @Override
            public void run() {
                expandMenu();
            }
        };
    }

    /**
     * Edit mode is checked on every event against the global status, and while it is Edit all
     * events go to handleEditTouch. Otherwise ACTION_DOWN is always consumed so the rest of the
     * gesture reaches this view. A press in the center held for longPressDelay opens the ring,
     * moves track the sector under the finger, and a lift fires only the sector last selected
     * during a move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 编辑模式下处理拖动
        if (GameConstants.controllerStatus == ControllerStatus.Edit) {
            return handleEditTouch(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();

                // 触觉反馈
                if (GameConstants.touchFeedbackEnabled) {
                    performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                }

                // 折叠状态下，在圆心区域长按触发轮盘展开
                if (currentState == STATE_COLLAPSED && isInsideCenter(touchStartX, touchStartY)) {
                    // Only a press inside the collapsed center circle schedules expansion; presses
                    // on the corners of the square view start nothing but are still consumed.
                    postDelayed(longPressRunnable, longPressDelay);
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // 展开状态下，实时计算选中扇区
                if (currentState == STATE_EXPANDED) {
                    // Selection changes only on moves; a lift right after expansion with no move
                    // leaves selectedSectorIndex at -1 from expandMenu, so no key fires. Leaving
                    // the ring or entering the center circle yields -1, clearing the highlight.
                    int sectorIndex = calculateSelectedSector(event.getX(), event.getY());
                    if (sectorIndex != selectedSectorIndex) {
                        selectedSectorIndex = sectorIndex;
                        invalidate();
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 移除长按回调
                removeCallbacks(longPressRunnable);

                // 展开状态下，触发选中按钮事件
                if (currentState == STATE_EXPANDED) {
                    // Only a real lift fires the key, while CANCEL just collapses; the bounds
                    // check also covers a list replaced by a shorter one while the ring was open.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && selectedSectorIndex >= 0 && selectedSectorIndex < buttons.size()) {
                        KeyInfo selectedButton = buttons.get(selectedSectorIndex);
                        triggerButtonEvent(selectedButton);
                    }
                    // 收起轮盘
                    collapseMenu();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理编辑模式的触摸事件（拖动）
     * 未拖动时抬起则触发点击回调
     */
    private boolean handleEditTouch(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during the drag, and
        // view-relative coordinates would shift along with it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // 获取父容器尺寸，防止拖出范围
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) parent;
                    parentWidth = vg.getWidth();
                    parentHeight = vg.getHeight();
                }
                lastDragX = event.getRawX();
                lastDragY = event.getRawY();
                // 拖动阈值（8dp 移动才开始拖动）
                dragThreshold = (int) (8.0f * getResources().getDisplayMetrics().density);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (parentWidth <= 0 || parentHeight <= 0) {
                    return true;
                }
                float moveX = event.getRawX() - lastDragX;
                float moveY = event.getRawY() - lastDragY;
                // 未开始拖动时，判断是否超过阈值
                if (!isDrag && (Math.abs(moveX) > dragThreshold || Math.abs(moveY) > dragThreshold)) {
                    // Crossing the threshold only starts the drag and resets the reference point,
                    // so the view does not jump by the distance already travelled. With a 24 px
                    // threshold, a 30 px move flips isDrag and the view stays put until the next
                    // move.
                    isDrag = true;
                    lastDragX = event.getRawX();
                    lastDragY = event.getRawY();
                } else if (isDrag) {
                    // 计算新位置，限制在父容器范围内
                    float newX = Math.max(0, Math.min(getX() + moveX, parentWidth - getWidth()));
                    float newY = Math.max(0, Math.min(getY() + moveY, parentHeight - getHeight()));
                    setX(newX);
                    setY(newY);
                    lastDragX = event.getRawX();
                    lastDragY = event.getRawY();
                    if (positionListener != null) {
                        // Reports truncated integer coordinates relative to the parent, after setX
                        // and setY have already moved the view.
                        positionListener.onPositionChange((int) newX, (int) newY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 未拖动时，触发点击回调
                if (event.getAction() == MotionEvent.ACTION_UP && !isDrag && editClickCallback != null) {
                    editClickCallback.run();
                }
                return true;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no buttons nothing is drawn at all, not even the collapsed circle.
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float outerRadius = getOuterRadius();
        float centerRadius = getCenterRadius();

        // 计算字体大小
        float sectorHeight = outerRadius - centerRadius;
        // Text sizes follow the view size: a 280 x 300 view with expandRadius 1.8 has outerRadius
        // 140 and centerRadius 280 / 2.8 / 2 = 50. The ring is then 90 px wide, giving main text
        // 19.8 px, sub text 13.5 px and center text 20 px.
        mainTextPaint.setTextSize(sectorHeight * 0.22f);
        subTextPaint.setTextSize(sectorHeight * 0.15f);
        centerTextPaint.setTextSize(centerRadius * 0.4f);

        if (currentState == STATE_COLLAPSED) {
            // 折叠状态：绘制正圆（圆心标签）
            drawCollapsed(canvas, centerX, centerY, centerRadius);
        } else if (currentState == STATE_EXPANDED) {
            // 展开状态：绘制轮盘
            drawExpanded(canvas, centerX, centerY, outerRadius, centerRadius);
        }
    }

    /**
     * 绘制折叠状态（正圆）
     */
    private void drawCollapsed(Canvas canvas, float centerX, float centerY, float radius) {
        // Opacity becomes an 8-bit alpha, e.g. 0.85 gives (int) 216.75 = 216; Paint.setAlpha then
        // replaces the alpha held in each color, so the alpha bytes in the color fields do not
        // reach the screen.
        int alpha = (int) (opacity * 255);

        // 绘制中心填充
        centerBgPaint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, centerBgPaint);

        // 绘制边框
        borderPaint.setAlpha(alpha);
        // A stroke is centered on its path, so insetting by half the stroke width keeps the border
        // within the radius: with radius 50 and width 3 it spans 47 to 50.
        canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2, borderPaint);

        // 绘制中心标签
        centerTextPaint.setAlpha(alpha);
        // 计算文字基线（垂直居中）
        float textY = centerY - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2;
        // ascent() is negative, so subtracting half of ascent + descent moves the baseline down
        // just enough to center the glyph box on centerY.
        canvas.drawText(centerLabel, centerX, textY, centerTextPaint);
    }

    /**
     * 绘制展开状态（轮盘）
     */
    private void drawExpanded(Canvas canvas, float centerX, float centerY, float outerRadius, float centerRadius) {
        int alpha = (int) (opacity * 255);

        if (buttons.size() > 0) {
            // 计算每个扇区的角度
            float sectorAngle = 360f / buttons.size();

            // 绘制扇区
            drawSectors(canvas, centerX, centerY, outerRadius, centerRadius, sectorAngle, alpha);

            // 绘制分隔线
            drawSeparators(canvas, centerX, centerY, outerRadius, centerRadius, sectorAngle, alpha);

            // 绘制边框
            borderPaint.setAlpha(alpha);
            // The outer border is drawn before the labels so it never covers text; the center
            // circle painted last overlaps the inner edges of the sectors and separators.
            canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth / 2, borderPaint);

            // 绘制按钮标签
            drawButtonLabels(canvas, centerX, centerY, outerRadius, centerRadius, sectorAngle, alpha);
        }

        // 绘制中心圆（折叠态背景，显示可用区域）
        drawCollapsed(canvas, centerX, centerY, centerRadius);
    }

    /**
     * 绘制所有扇区
     */
    private void drawSectors(Canvas canvas, float centerX, float centerY,
                             float outerRadius, float centerRadius, float sectorAngle, int alpha) {
        // Angles here run clockwise from straight up, while Canvas arcs start at the right, so 90
        // is subtracted. With four keys the first key at 0 gives start -45 and canvasStart -135,
        // and its 90-degree sweep ends at -45, the top quarter.
        for (int i = 0; i < buttons.size(); i++) {
            KeyInfo button = buttons.get(i);

            // 计算扇区中心角度
            float buttonAngle = button.getAngle() > 0 ? button.getAngle() : (i * sectorAngle);

            // 扇区绘制（从扇区中心角度开始，向两侧扩展）
            float start = buttonAngle - sectorAngle / 2;
            // 转换为 Canvas 角度系统（0度在右侧，顺时针）
            float canvasStart = start - 90;

            // 设置扇区颜色（选中态 vs 未选中态）
            if (i == selectedSectorIndex) {
                sectorPaint.setColor(sectorActiveColor);
            } else {
                sectorPaint.setColor(sectorColor);
            }
            // Setting the alpha after the color overrides the alpha bytes of sectorColor and
            // sectorActiveColor with the opacity value.
            sectorPaint.setAlpha(alpha);

            // 使用Path绘制扇形（挖空中心）
            Path path = new Path();
            // 外圆弧
            RectF outerRect = new RectF(
                centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius
            );
            // 内圆弧
            RectF innerRect = new RectF(
                centerX - centerRadius, centerY - centerRadius,
                centerX + centerRadius, centerY + centerRadius
            );

            // 绘制扇区路径
            path.arcTo(outerRect, canvasStart, sectorAngle);
            // The inner arc runs backwards from the sweep end to the start, so with the outer arc
            // and close() the path outlines a ring segment with the center cut out, not a pie
            // slice.
            path.arcTo(innerRect, canvasStart + sectorAngle, -sectorAngle);
            path.close();

            canvas.drawPath(path, sectorPaint);
        }
    }

    /**
     * 绘制扇区分隔线
     */
    private void drawSeparators(Canvas canvas, float centerX, float centerY,
                                 float outerRadius, float centerRadius, float sectorAngle, int alpha) {
        // Separators use half the current alpha on top of the separator color's RGB.
        separatorPaint.setAlpha((int) (alpha * 0.5f));

        for (int i = 0; i < buttons.size(); i++) {
            KeyInfo button = buttons.get(i);
            float buttonAngle = button.getAngle() > 0 ? button.getAngle() : (i * sectorAngle);

            // 扇区边缘角度（从扇区中心角度偏移半个扇区角度）
            float angle = buttonAngle - sectorAngle / 2;
            // 转换为弧度
            float radians = (float) Math.toRadians(angle);

            // 计算分隔线起点（内圆）和终点（外圆）
            float startX = centerX + (float) Math.sin(radians) * centerRadius;
            // sin for x and minus cos for y measure the angle clockwise from the top in screen
            // coordinates, as calculateSelectedSector does; angle 0 gives a line straight up from
            // (centerX, centerY - centerRadius). One line per key sits at the leading edge of its
            // sector, which for evenly spaced keys is also the trailing edge of the previous one.
            float startY = centerY - (float) Math.cos(radians) * centerRadius;
            float endX = centerX + (float) Math.sin(radians) * outerRadius;
            float endY = centerY - (float) Math.cos(radians) * outerRadius;

            canvas.drawLine(startX, startY, endX, endY, separatorPaint);
        }
    }

    /**
     * 绘制按钮标签文字
     */
    private void drawButtonLabels(Canvas canvas, float centerX, float centerY,
                                   float outerRadius, float centerRadius, float sectorAngle, int alpha) {
        // Labels sit midway across the ring, e.g. radius 50 + 90 * 0.5 = 95 in the 280 x 300
        // example.
        float sectorHeight = outerRadius - centerRadius;
        // 标签位置：扇区中部
        float labelRadius = centerRadius + sectorHeight * 0.5f;

        // 设置画笔透明度
        mainTextPaint.setAlpha(alpha);
        subTextPaint.setAlpha((int) (alpha * 0.7f));

        for (int i = 0; i < buttons.size(); i++) {
            KeyInfo button = buttons.get(i);

            // 计算按钮位置角度
            float buttonAngle = button.getAngle() > 0 ? button.getAngle() : (i * sectorAngle);

            // 计算文字位置（扇区中心）
            float radians = (float) Math.toRadians(buttonAngle);
            float labelX = centerX + (float) Math.sin(radians) * labelRadius;
            float labelY = centerY - (float) Math.cos(radians) * labelRadius;

            // labelTips is preferred for the main line, falling back to text and then to an empty
            // string, so drawText never receives null.
            String mainLabel = button.getLabelTips();
            if (mainLabel == null || mainLabel.isEmpty()) {
                if (button.getText() != null) {
                    mainLabel = button.getText();
                } else {
                    mainLabel = "";
                }
            }
            // text is shown again as a second, dimmer line only when it is non-empty and differs
            // from the main label; otherwise a single centered line is drawn.
            String subLabel = button.getText();

            // 绘制主文字（使用labelTips，即文字视图上的文字）
            // 当mainLabel和subLabel相同时，只显示一行文字并垂直居中
            if (subLabel != null && !subLabel.isEmpty() && !subLabel.equals(mainLabel)) {
                // 有副文字：垂直居中显示两行
                float lineHeight = mainTextPaint.getTextSize() + subTextPaint.getTextSize();
                // The two-line block is main size + sub size + half the main size tall and is
                // centered on labelY. With sizes 19.8 and 13.5 it is 43.2 px tall, so its top is
                // 21.6 px above labelY. The main baseline is that top plus the main size minus its
                // descent, and the sub baseline follows after the spacing plus the sub size minus
                // its descent.
                float spacing = mainTextPaint.getTextSize() * 0.5f;
                float totalHeight = lineHeight + spacing;

                // 计算主文字基线
                float mainTextY = labelY - totalHeight / 2 + mainTextPaint.getTextSize() - mainTextPaint.descent();
                // 计算副文字基线
                float subTextY = mainTextY + spacing + subTextPaint.getTextSize() - subTextPaint.descent();

                canvas.drawText(mainLabel, labelX, mainTextY, mainTextPaint);
                canvas.drawText(subLabel, labelX, subTextY, subTextPaint);
            } else {
                // 只有主文字（或主文字和副文字相同）：垂直居中
                float textY = labelY - (mainTextPaint.ascent() + mainTextPaint.descent()) / 2;
                canvas.drawText(mainLabel, labelX, textY, mainTextPaint);
            }
        }
    }

    /**
     * 检查触摸点是否在圆心区域
     */
    private boolean isInsideCenter(float touchX, float touchY) {
        // Hit testing uses the same center radius as drawing, so it follows expandRadius and the
        // current view size; the squared comparison avoids a square root and counts the boundary
        // as inside.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float centerRadius = getCenterRadius();

        float dx = touchX - centerX;
        float dy = touchY - centerY;

        return dy * dy + dx * dx <= centerRadius * centerRadius;
    }

    /**
     * 计算选中扇区索引
     */
    private int calculateSelectedSector(float touchX, float touchY) {
        // Returns -1 for an empty list, for touches in the center circle or beyond the outer
        // circle, and when no sector contains the touch angle.
        if (buttons.size() == 0) {
            return -1;
        }

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float centerRadius = getCenterRadius();
        float outerRadius = getOuterRadius();

        float dx = touchX - centerX;
        float dy = touchY - centerY;

        // 检查是否在轮盘区域（中心圆和外边界之间）
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance < centerRadius || distance > outerRadius) {
            return -1;
        }

        // 计算触摸点角度（0度在正上方，顺时针）
        double angle = Math.atan2(dx, -dy);
        // atan2(dx, -dy) puts 0 degrees straight up and grows clockwise because screen y points
        // down: a touch directly right has dx > 0 and dy = 0 and gives 90, and one directly above
        // gives 0.
        float angleDeg = (float) Math.toDegrees(angle);

        // 转换为 0-360 范围
        if (angleDeg < 0) {
            // Example: a touch slightly left of the top gives about -10, stored as 350.
            angleDeg += 360;
        }

        // 计算每个扇区的角度范围
        float sectorAngle = 360f / buttons.size();

        // 检查每个扇区是否包含触摸点
        for (int i = 0; i < buttons.size(); i++) {
            KeyInfo button = buttons.get(i);
            float buttonAngle = button.getAngle() > 0 ? button.getAngle() : (i * sectorAngle);

            // With four keys and the first at 0, start is -45 and end is 45, so the first branch
            // accepts 315 and above or below 45, and 350 selects index 0. Ranges are half-open, so
            // a touch on a shared edge goes to the sector starting there; where custom angles make
            // sectors overlap, the lowest index wins.
            float start = buttonAngle - sectorAngle / 2;
            float end = buttonAngle + sectorAngle / 2;

            // 处理跨越 360 度的情况
            if (start < 0) {
                if (angleDeg >= start + 360 || angleDeg < end) {
                    return i;
                }
            } else if (end > 360) {
                if (angleDeg >= start || angleDeg < end - 360) {
                    return i;
                }
            } else {
                if (angleDeg >= start && angleDeg < end) {
                    return i;
                }
            }
        }

        // Reached when custom key angles leave gaps between sectors.
        return -1;
    }

    /**
     * 获取外圆半径
     */
    private float getOuterRadius() {
        // 取 min(宽度, 高度) / 2
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /**
     * 获取中心圆半径
     */
    private float getCenterRadius() {
        // 中心圆半径 = min(宽度, 高度) / (expandRadius + 1) / 2
        // 默认 expandRadius=1.8，中心圆占总半径的约 1/2.8 = 35.7%
        return Math.min(getWidth(), getHeight()) / (expandRadius + 1) / 2f;
    }

    /**
     * 展开轮盘
     */
    private void expandMenu() {
        // The ring opens with nothing highlighted, so only a later move can choose a key.
        currentState = STATE_EXPANDED;
        selectedSectorIndex = -1;
        invalidate();
        Log.d(TAG, "轮盘展开");
    }

    /**
     * 收起轮盘
     */
    private void collapseMenu() {
        // Clearing the selection also keeps the next expansion from showing the old highlight.
        currentState = STATE_COLLAPSED;
        selectedSectorIndex = -1;
        invalidate();
        Log.d(TAG, "轮盘收起");
    }

    /**
     * 触发按钮事件
     */
    private void triggerButtonEvent(final KeyInfo button) {
        // Without a listener the key is dropped with only a warning logged, and no release is
        // scheduled.
        if (keyEventListener == null) {
            Log.w(TAG, "keyEventListener 为空，无法触发按键事件");
            return;
        }

        Log.d(TAG, "触发按钮: text=" + button.getText() + ", labelTips=" + button.getLabelTips() + ", inputOp=" + button.getInputOp());

        // 发送按下事件
        keyEventListener.onButtonPress(button, true);

        // 短暂延迟后发送抬起事件（模拟物理按键）
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted 50 ms after the press through the view's handler; it reads the listener
                // field when it runs, not the one used for the press.
                keyEventListener.onButtonPress(button, false);
            }
        }, 50);
    }

    // ===== Setter 方法 =====

    public void setButtons(List<KeyInfo> buttons) {
        // The list is stored as given, and angles are written into its KeyInfo objects: each key
        // after the first whose angle is 0 gets index times 360/count, e.g. 90, 180 and 270 for
        // four keys. The first key keeps 0, which the drawing and hit-testing fallback maps to 0
        // anyway. Angles that are already non-zero, including ones written by an earlier call, are
        // left alone.
        this.buttons = buttons;
        // 自动计算默认角度（等分圆周）
        if (buttons != null && buttons.size() > 0) {
            float sectorAngle = 360f / buttons.size();
            for (int i = 0; i < buttons.size(); i++) {
                if (buttons.get(i).getAngle() == 0 && i > 0) {
                    buttons.get(i).setAngle(i * sectorAngle);
                }
            }
        }
        invalidate();
    }

    public void setCenterLabel(String centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }
}
