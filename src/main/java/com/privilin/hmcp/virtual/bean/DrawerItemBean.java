/*
 * Keeps the display state of one virtual key: its source bean, the BitmapRef-backed up, down and
 * center bitmaps, position and size, label text and the Paints that draw it. calcName derives
 * name, rawName and needShowRawKey from the source bean. updateTextSize then sizes both Paints
 * from height, width and those names, so it should run after the geometry and calcName are set.
 * Static drawing goes through drawBitmap and drawText. startShake runs two repeating animators
 * that update the current angle and center, which drawBitmapAnim turns into a matrix that
 * drawTextAnim reuses for the label, and stopShake cancels them and restores the unrotated center.
 */
package com.privilin.hmcp.virtual.bean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.BitmapRef;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.Locale;
import java.util.Random;

/**
 * 按键数据实体类
 */
public class DrawerItemBean {
    private static final String TAG = DrawerItemBean.class.getSimpleName();

    /**
     * 原始的数据源，解耦数据源和展示的内容（bitmap）
     */
    public HmVirtualViewBean source;


    /**
     * 图标资源
     */
    public BitmapRef itemDownBitmapRef = new BitmapRef();// 按下时的Bitmap
    public BitmapRef itemUpBitmapRef = new BitmapRef();// 松开时的Bitmap
    public BitmapRef itemCenterBitmapRef = new BitmapRef();// 散点中心图标
    /**
     * drawTextAnim reads this bitmap's width to find the horizontal text center, so it must be set
     * before the animated text path runs.
     */
    public Bitmap itemCurrentBitmap;

    /**
     * 按钮配置
     */
    public float itemOffset = 0;

    public float startOffset = 0;// 起始的偏移量

    public float endOffset = 0;// 终点的偏移量

    public float relativeOffset = 0;

    /**
     * 位置与尺寸
     */
    public int x;
    public int y;

    public int width;
    public int height;

    public String name;
    public String rawName;

    /**
     * 是否需要显示原始的按键名（例如特殊键拆分的情况：alt+shift）。
     * 理论上需要 name 和 rawName 不同时才会显示该属性，而 name 和 rawName 的设置时机需要放在比较后边的逻辑中，
     * 为了方便写逻辑，需要采用该属性。
     */
    public boolean needShowRawKey;

    public int centerX;
    public int centerY;

    protected Canvas mCanvas;

    protected Random random;

    public HmVirtualViewBean getSource() {
        return source;
    }

    public void setSource(HmVirtualViewBean source) {
        this.source = source;
    }

    public Bitmap getItemDownBitmap() {
        return itemDownBitmapRef.get();
    }

    public void setItemDownBitmap(Bitmap itemDownBitmap) {
        itemDownBitmapRef.setDefault(itemDownBitmap);
    }

    public Bitmap getItemUpBitmap() {
        return itemUpBitmapRef.get();
    }

    public void setItemUpBitmap(Bitmap itemUpBitmap) {
        itemUpBitmapRef.setDefault(itemUpBitmap);
    }

    public Bitmap getItemCurrentBitmap() {
        return itemCurrentBitmap;
    }

    public void setItemCurrentBitmap(Bitmap itemCurrentBitmap) {
        this.itemCurrentBitmap = itemCurrentBitmap;
    }

    public float getItemOffset() {
        return itemOffset;
    }

    public void setItemOffset(float itemOffset) {
        this.itemOffset = itemOffset;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * 获得按钮部件的 position
     */
    public HmVirtualViewBean.PositionDTO getPosition() {
        return source.getPosition();
    }

    /**
     * 按钮名称，为 null 时返回空串
     */
    public String getName() {
        // getName, getHideText, getPosition and calcName read source directly, so it must be set
        // before any of them is called.
        if (source.getName() == null) {
            return "";
        }
        return source.getName();
    }

    public boolean getHideText() {
        return source.getHideText();
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    // ==================== 抖动动画相关字段和方法 ====================
    /**
     * 抖动动画的旋转角度范围（度）
     */
    protected static final float MAX_ANGLE = 4.5f;

    /**
     * 当前抖动角度
     */
    protected float currentAngle = 0f;

    /**
     * 当前中心X坐标
     */
    protected float currentX = 0f;

    /**
     * 当前中心Y坐标
     */
    protected float currentY = 0f;

    /**
     * 圆周运动半径（像素）
     */
    protected final float radius = 3f;

    /**
     * 动画时长（毫秒）
     */
    protected static final long ANIM_DURATION_ROTATE = 400;
    /**
     * Both animators use the same 400 ms period.
     */
    protected static final long ANIM_DURATION_MOVE = 400;

    /**
     * 旋转动画
     */
    protected ValueAnimator rotateAnim;

    /**
     * 移动动画
     */
    protected ValueAnimator moveAnim;

    /**
     * 启动摇晃动画
     * @param startRotateProgress 旋转动画起始进度（0-1）
     * @param startMoveProgress 移动动画起始进度（0-1）
     */
    public void startShake(float startRotateProgress, float startMoveProgress) {
        // 创建旋转动画：从 -MAX_ANGLE 到 +MAX_ANGLE 再反向
        rotateAnim = ValueAnimator.ofFloat(-MAX_ANGLE, MAX_ANGLE, -MAX_ANGLE);
        // With linear timing over three keyframes, one 400 ms cycle swings from -4.5 to +4.5
        // degrees in the first 200 ms and back in the next 200 ms.
        rotateAnim.setDuration(ANIM_DURATION_ROTATE);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        
        // 设置帧延迟为16毫秒
        // ValueAnimator.setFrameDelay 是静态方法，影响所有ValueAnimator实例的默认帧延迟
        ValueAnimator.setFrameDelay(16);
        
        rotateAnim.addUpdateListener(anim -> {
            float angle = (float) anim.getAnimatedValue();
            currentAngle = angle;
        });

        // 设置起始偏移量
        rotateAnim.start();
        // Shifts the rotation phase. For example, startRotateProgress 0.5 gives 200 ms, the middle
        // keyframe, where the angle is +4.5 degrees, so keys started with different progress
        // values do not swing in step.
        long phaseOffsetRotate = (long) (startRotateProgress * ANIM_DURATION_ROTATE);
        rotateAnim.setCurrentPlayTime(phaseOffsetRotate);

        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // On each repeat the current play time is folded modulo the 400 ms period.
                long currentTime = rotateAnim.getCurrentPlayTime();
                rotateAnim.setCurrentPlayTime(currentTime % ANIM_DURATION_ROTATE);
            }
        });

        rotateAnim.start();

        // 创建移动动画：一个周期绕圈
        moveAnim = ValueAnimator.ofFloat(0, 1f);
        moveAnim.setDuration(ANIM_DURATION_MOVE);
        moveAnim.setRepeatCount(ValueAnimator.INFINITE);
        moveAnim.setInterpolator(new LinearInterpolator());
        moveAnim.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            float angle = (float) (progress * 2 * Math.PI);

            // Places the key center on a 3 px circle around its rest center. For example, progress
            // 0.25 gives angle π/2, so currentX equals the rest center and currentY is 3 px below
            // it.
            currentX = x + width / 2f + radius * (float) Math.cos(angle);
            currentY = y + height / 2f + radius * (float) Math.sin(angle);
        });

        // 设置起始偏移量
        long phaseOffsetMove = (long) (startMoveProgress * ANIM_DURATION_MOVE);
        // Same phase shift as the rotation; startMoveProgress 0.5 starts the circle at angle π, 3
        // px left of center.
        moveAnim.setCurrentPlayTime(phaseOffsetMove);

        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                long currentTime = moveAnim.getCurrentPlayTime();
                moveAnim.setCurrentPlayTime(currentTime % ANIM_DURATION_MOVE);
            }
        });

        moveAnim.start();
    }

    /**
     * 停止摇晃动画
     */
    public void stopShake() {
        // Resets to the rest pose first, so a later drawBitmapAnim draws the key upright at its
        // exact center; a null animator is skipped when startShake never ran.
        currentAngle = 0;
        currentX = x + (float) width / 2f;
        currentY = y + (float) height / 2f;
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }

    /**
     * drawBitmapAnim rebuilds this matrix on each call, and drawTextAnim applies it through
     * canvas.setMatrix, so the label follows the last drawn key transform.
     */
    protected Matrix matrix = new Matrix();

    protected Matrix centerIconMatrix = new Matrix();

    /**
     * 绘制键位的摇晃动画bitmap
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public void drawBitmapAnim(Canvas canvas, Paint paint) {
        Bitmap upBitmap = itemUpBitmapRef.get();
        // Nothing is drawn without an up bitmap; the animated path always uses the up image, never
        // the down one.
        if (upBitmap == null || matrix == null || canvas == null || paint == null) {
            return;
        }

        canvas.save();
        matrix.reset();
        
        // The two post operations apply in order, first a rotation about the bitmap's own center
        // and then a translation that puts that center on the current key center. For example, a
        // 100×60 bitmap with the center at (300, 200) is rotated about (50, 30) and moved by (250,
        // 170). Until startShake or stopShake sets the center, it is (0, 0).
        float bitmapCenterX = upBitmap.getWidth() / 2f;
        float bitmapCenterY = upBitmap.getHeight() / 2f;
        
        // 先绕bitmap中心旋转
        matrix.postRotate(currentAngle, bitmapCenterX, bitmapCenterY);
        
        // 再平移到目标位置（currentX, currentY是键位中心位置）
        matrix.postTranslate(currentX - bitmapCenterX, currentY - bitmapCenterY);
        
        // 绘制键位 bitmap
        canvas.drawBitmap(upBitmap, matrix, paint);

        // 绘制中心图标
        Bitmap centerBitmap = itemCenterBitmapRef.get();
        if (centerBitmap != null) {
            // 中心图标也应用相同的旋转和平移，保持相对位置不变
            centerIconMatrix.reset();
            float iconWidth = centerBitmap.getWidth() / 2f;
            float iconHeight = centerBitmap.getHeight() / 2f;
            centerIconMatrix.postRotate(currentAngle, iconWidth, iconHeight);
            centerIconMatrix.postTranslate(currentX - iconWidth, currentY - iconHeight);
            canvas.drawBitmap(centerBitmap, centerIconMatrix, paint);
        }

        canvas.restore();
    }

    public void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
        if (canvas == null || bitmap == null || paint == null) {
            return;
        }

        // 绘制键位背景
        canvas.drawBitmap(bitmap, x, y, paint);

        // 绘制中心图标
        Bitmap centerBitmap = itemCenterBitmapRef.get();
        if (centerBitmap != null) {
            int bitmapWidth = centerBitmap.getWidth();
            int bitmapHeight = centerBitmap.getHeight();

            // Centers the icon in the key box. For example, width 100 and icon width 40 place it
            // 30 px right of x, and the height works the same way.
            int centerX = x + (width - bitmapWidth) / 2;
            int centerY = y + (height - bitmapHeight) / 2;
            canvas.drawBitmap(centerBitmap, centerX, centerY, paint);
            LogUtils.d(TAG, String.format(Locale.ENGLISH,
                    "draw center pic bitmapWidth = %d, bitmapHeight = %d, centerX = %d, centerY = %d, width = %d, height = %d",
                    bitmapWidth, bitmapHeight, centerX, centerY, width, height));
        }
    }

    /**
     * 绘制键位的摇晃动画文本
     *
     * @param canvas   画布
     * @param text     文本内容
     * @param itemX    itemX坐标
     * @param itemY    itemY坐标
     * @param paint    画笔
     * @param rawPaint 原始键位名称的画笔
     * @param isRaw    是否是原始键位名称
     */
    public void drawTextAnim(Canvas canvas, String text, float itemX, float itemY, Paint paint,
                             Paint rawPaint, boolean isRaw) {
        if (TextUtils.isEmpty(text) || paint == null || canvas == null) {
            return;
        }

        canvas.save();

        canvas.translate(itemX, itemY);
        // drawBitmapAnim must run earlier in the same frame for this matrix to match the shaking
        // key.
        canvas.setMatrix(matrix);

        // 计算 bitmap 内部中心点
        float bitmapCenterX = itemCurrentBitmap.getWidth()/2f;
        // ascent is negative and descent positive, so the magnitude of their sum approximates the
        // glyph height. For example, ascent -20 and descent 5 give 15, half 7, and height 80 gives
        // keyY 47, which puts the text's middle near the key's vertical center.
        int textH = (int) Math.abs(mTextPaint.ascent() + mTextPaint.descent());
        int textH_half = (int) (textH / 2f);
        int keyY = height / 2 + textH_half;

        // The raw-name line is drawn only when this call is for the raw name and both the per-key
        // flag and the global showRawKey are on; otherwise the text is drawn as the main label.
        if (isRaw && needShowRawKey && HmVirtualDeviceManager.showRawKey) {
            canvas.drawText(text, bitmapCenterX,
                    keyY - textShowRawOffsetY + mTextPaint.getTextSize() / 2f + (float) height / 8,
                    rawPaint);
        } else {
            // 显示原始键名时，主文本上移让出位置
            if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                keyY -= textShowRawOffsetY;
            }
            canvas.drawText(text, bitmapCenterX, keyY, paint);
        }

        canvas.restore();
    }

    /**
     * 绘制文本，按需带动画地绘制按键文本及其原始键名。
     *
     * @param canvas 画布
     * @param x x坐标
     * @param y y坐标
     * @param textAlpha 文本透明度
     * @param isEditMode 是否处于编辑模式
     */
    public void drawText(Canvas canvas, int x, int y, float textAlpha, boolean isEditMode) {
        // getHideText and getName read source directly.
        if (getHideText()) return; // 不绘制

        String itemName = getName();
        if (itemName == null || itemName.isEmpty()) return;// 如果按钮名称为空，不绘制

        // 计算主文本垂直位置
        int textH = (int) Math.abs(mTextPaint.ascent() + mTextPaint.descent());
        int textH_half = (int) (textH / 2f);
        // Same vertical centering as drawTextAnim, plus the key's y, so the result is in canvas
        // coordinates.
        int keyY = height / 2 + y + textH_half;

        // 根据需要调整主文本y坐标和绘制原始键名
        if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
            // When the raw name is shown, the main label moves up by textShowRawOffsetY (height/10
            // after updateTextSize) and the raw name sits at keyY + textSize/2 + height/8. For
            // example, height 80 and text size 20 put it 20 px below the raised main baseline.
            keyY -= textShowRawOffsetY;
            // The animated branch is chosen only when the global edit mode and the animation
            // config are on and the isEditMode argument is false.
            if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                // 编辑模式且启用动画，绘制原始键名动画
                drawTextAnim(canvas, rawName, x + (float) width / 2,
                        keyY + mTextPaint.getTextSize() / 2f + (float) height / 8, mTextPaint, mRawTextPaint, true);
            } else {
                drawTextWithAlpha(canvas, rawName, x + (float) width / 2,
                        keyY + mTextPaint.getTextSize() / 2f + (float) height / 8, mRawTextPaint, textAlpha);
            }
        }

        if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
            // 编辑模式且启用动画，绘制主文本动画
            drawTextAnim(canvas, name, x + y / 2f, keyY, mTextPaint, mTextPaint, false);
        } else {
            // 正常绘制主文本
            drawTextWithAlpha(canvas, itemName, x + width / 2, keyY, mTextPaint, textAlpha);
        }
    }

    /**
     * 绘制文本，并让文本的透明度随整体透明度改变
     *
     * @param canvas     画布
     * @param text       要绘制的文本
     * @param x          文本的 x 坐标
     * @param y          文本的 y 坐标
     * @param paint      画笔
     * @param textAlpha  文本的透明度
     */
    private void drawTextWithAlpha(Canvas canvas, String text, float x, float y, Paint paint, float textAlpha) {
        if (canvas == null || text == null || paint == null) {
            return;
        }

        // 保存原始画笔的透明度
        int originalAlpha = paint.getAlpha();
        // 根据 textAlpha 调整画笔的透明度
        int newAlpha = (int) (originalAlpha * textAlpha);
        // Scales the paint's current alpha rather than replacing it, so the value from
        // setTransparency serves as the base; for example, alpha 200 with textAlpha 0.5 draws at
        // 100. The restore below keeps the shared Paint unchanged for later draws.
        paint.setAlpha(newAlpha);

        // 绘制文本
        canvas.drawText(text, x, y, paint);

        // 恢复原始画笔的透明度
        paint.setAlpha(originalAlpha);

        LogUtils.d(TAG, String.format(Locale.ENGLISH, "Drawing text with alpha: %.2f, text: %s", textAlpha, text));
    }

    /**
     * Builds rawName by joining each key's label with "+", so keys ctrl and shift give
     * "ctrl+shift". An empty name falls back to rawName with the raw line off. A multi-key combo,
     * or a single key whose label differs from name, turns the raw line on. In every other case
     * needShowRawKey keeps whatever value it already had.
     */
    public void calcName() {
        name = source.getName();
        StringBuilder sb = new StringBuilder();
        if (source.getKeys() != null) {
            for (HmVirtualViewBean.KeysDTO keysDTO : source.getKeys()) {
                sb.append(keysDTO.getKey()).append("+");
            }
        }
        if (sb.length() > 0) {
            // Removes the trailing "+" left by the loop; an empty key list leaves rawName as "".
            sb.delete(sb.length() - 1, sb.length());
        }
        rawName = sb.toString();
        if (TextUtils.isEmpty(name)) {// 处理部分按键在配置json中name为null的情况
            needShowRawKey = false;
            name = rawName;
        } else if (source.getKeys() != null && source.getKeys().size() > 1) {
            needShowRawKey = true;
        } else if (source.getKeys() != null && source.getKeys().size() == 1 &&
                !name.equals(source.getKeys().get(0).getKey())) {
            needShowRawKey = true;
        }
        LogUtils.i("DrawerItemBean", "needShowDraw=" + needShowRawKey + ";" + source.getName());
    }

    /**
     * 设置文本显示的画笔
     */
    public Paint mTextPaint;

    /**
     * 图标中间的文本画笔，
     */
    public Paint rockerCenterTextPaint = null;

    protected final int ROCKER_CENTER_BITMAP_SCALE = 5;

    /**
     * Both paints start white, antialiased and centered horizontally, so the x passed to drawText
     * is the label's midpoint. Text sizes stay at the Paint default until updateTextSize.
     */
    public DrawerItemBean() {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mRawTextPaint = new Paint();
        mRawTextPaint.setColor(Color.WHITE);
        mRawTextPaint.setAntiAlias(true);
        mRawTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Stays 0 until updateTextSize sets it to height/10.
     */
    public int textShowRawOffsetY;

    public Paint mRawTextPaint;

    /* 根据keyName的长度设置字体大小 */
    public void updateTextSize() {
        // Returns without changing sizes when name is null, so calcName should run first.
        if (mTextPaint == null || mRawTextPaint == null || name == null) return;
        int length = name.length();

        if (length < 4) { // 缩放为1/4
            // For example, height 80 gives size 20 for "Esc" and about 16.7 for "Shift".
            // checkTextSize then shrinks the size if the name measures wider than 90% of width.
            mTextPaint.setTextSize(height * 1.0f / 4);
        } else { // 缩放为1/4.8
            mTextPaint.setTextSize(height * 1.0f / 4.8f);
        }

        // 看一下字体大小对吗，不对放小点
        checkTextSize(name, getAvailableWidth(), mTextPaint);
        /* 根据RawKey的长度设置字体大小 */
        textShowRawOffsetY = (int) (height * 1.0f / 10);

        // The raw paint starts at height/6 (about 13.3 for height 80) and is shrunk the same way
        // to fit rawName. rockerCenterTextPaint, only when set, gets height/10.
        mRawTextPaint.setTextSize(height * 1.0f / 6);
        checkTextSize(rawName, getAvailableWidth(), mRawTextPaint);

        if (rockerCenterTextPaint != null) {
            rockerCenterTextPaint.setTextSize(height * 1.0f / 5 / 2);
        }
    }

    /**
     * 设置键位整体透明度
     * 该方法会根据传入的透明度值，调整按键文本和原始键名文本的透明度。
     * 按键文本透明度直接采用传入值，原始键名文本的透明度在传入值基础上再乘以 0.8，
     * 以此区分不同文本的透明度表现。
     *
     * @param alpha 透明度值，取值范围为 [0.0, 1.0]，0.0 表示完全透明，1.0 表示完全不透明
     */
    public void setTransparency(float alpha) {
        // 设置按键文本的透明度
        if (mTextPaint != null) {
            // For example, alpha 0.5 gives 127 for the label and 102 for the raw name.
            mTextPaint.setAlpha((int) (alpha * 255));
        }

        // 设置原始键名文本的透明度
        if (mRawTextPaint != null) {
            mRawTextPaint.setAlpha((int) (alpha * 255 * 0.8f));
        }

    }

    /**
     * -计算文本是否需要缩放
     */
    private void checkTextSize(String text, float view_text_area_desired_max_width, Paint mTextPaint) {
        // Writes a new size only when the text is too wide, so short text keeps the size chosen by
        // updateTextSize. The Paint parameter shadows the field, so the caller's Paint is the one
        // changed.
        if (needTextScale(text, view_text_area_desired_max_width, mTextPaint)) {
            // 当前 text 长度超过了可以填充的最大宽度时，缩小字体
            float size = calculateTextSize(text, view_text_area_desired_max_width, mTextPaint);
            mTextPaint.setTextSize(size);
        }
    }

    /**
     * -文本可用的最大宽度（键位宽度的 90%）
     */
    protected float getAvailableWidth() {
        return (float) width * 0.9f;
    }

    /**
     * -文字是否需要进行大小的缩放
     */
    private boolean needTextScale(String currentText, float available_width, Paint mTextPaint) {
        // 文本为空时不需要缩放
        if (currentText == null || currentText.isEmpty()) return false;
        // 通过测量  初始字体大小的text 长度，与最大长度对比
        float dataText_length = mTextPaint.measureText(currentText);
        // The width is measured at the paint's current size, so the result depends on the size set
        // just before.
        return dataText_length > available_width;
    }

    /**
     * -计算使文本适配可用宽度的字体大小
     */
    protected float calculateTextSize(String currentText, float available_width, Paint mTextPaint) {

        float textSize = mTextPaint.getTextSize();
        float textWidth = mTextPaint.measureText(currentText);

        if (textWidth > available_width) {
            // 先按可用宽度与当前字体大小的比例缩放
            float scale = available_width / textSize;
            textSize *= scale;
            mTextPaint.setTextSize(textSize);
            // 再次测量，仍然超出时按宽度比例继续缩小
            textWidth = mTextPaint.measureText(currentText);
            if (textWidth > available_width) {
                // This final step multiplies the size by the ratio of available to measured width.
                // For example, text measuring 120 px with 90 px available has its size multiplied
                // by 0.75.
                textSize *= available_width / textWidth;
                mTextPaint.setTextSize(textSize);
            }
        }
        return textSize;
    }
}
