/*
 * Renders one on-screen controller key from a KeyInfo and turns touches on it into press/release
 * events or drag moves. setKeyInfo either starts asynchronous ImageLoader loads for an
 * image-backed key, whose callbacks later fill in the background, foreground icon or text, or
 * picks a built-in text or icon layout from the type string; label tips are applied after both
 * paths. normalBitmap and pressedBitmap are shared by the loader callbacks, setLongClick and
 * onTouchEvent, and each of these swaps the background only once normalBitmap is set. Touch
 * handling branches on the global GameConstants.controllerStatus: Edit drags the view inside its
 * parent and reports taps, while Normal reports press and release of the first finger.
 */
package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyTouchListener;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.constants.KeyConstants;
import com.privilio.keyboard.sa.utils.ImageLoader;
import com.privilio.keyboard.sa.utils.JsonConvert;
import com.privilio.keyboard.sa.utils.KeyTextUtils;
import com.media.atkit.R;

/**
 * Child views come from inflation in init, so every setter below assumes a constructor has already
 * run.
 */
public class KeyViewAt extends FrameLayout {

    // ==================== 常量 ====================

    /** 文字的左右/上下内边距比例（默认） */
    private static final float TEXT_INSET_RATIO = 0.12f;
    /** 双字的内边距比例（如 "啊啊"，允许更大空间） */
    private static final float TEXT_INSET_RATIO_TWO_CHARS = 0.20f;

    // ==================== View 引用 ====================

    private ImageView ivIcon;
    private AppCompatTextView tvName;
    /**
     * Two tip labels that share the same text color and background color and differ only in which
     * KeyInfo field supplies their text.
     */
    private AppCompatTextView tvLabel;
    private AppCompatTextView tvLabelBR;

    /** 当前文字内边距比例，由 setNameText 按文字长度动态设定 */
    private float textInsetRatio = TEXT_INSET_RATIO;

    // ==================== 状态变量 ====================

    private boolean isDrag = false;

    /** 拖动起始坐标 */
    private float lastX = 0, lastY = 0;
    /**
     * Parent size captured on ACTION_DOWN in Edit mode; while either value is 0, ACTION_MOVE does
     * no dragging at all.
     */
    private int parentWidth = 0, parentHeight = 0;

    /** 长按状态 */
    private boolean longClick = false;

    // ==================== 数据 ====================

    private KeyInfo currentKeyInfo;

    // ==================== 位图缓存 ====================

    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    /**
     * Holds the last foreground bitmap loaded by loadForegroundOrText; the same bitmap is handed
     * to ivIcon.
     */
    private Bitmap foregroundBitmap;

    // ==================== 回调 ====================

    private OnPositionChangeListener positionListener = null;
    private OnKeyTouchListener onKeyTouchListener = null;
    /**
     * Run on an Edit-mode ACTION_UP only when the gesture never passed the drag threshold.
     */
    private Runnable editClickCallback = null;

    // ==================== 多点触控 ====================

    /** 记录第一个手指的 pointerId */
    private int firstTouchId = 0;

    // ==================== 构造方法 ====================

    public KeyViewAt(Context context) {
        super(context);
        // All three constructors end in init, so the child references are set no matter how the
        // view is created.
        init();
    }

    public KeyViewAt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyViewAt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // ==================== 初始化 ====================

    private void init() {
        // Attaching to this view as root adds the layout's children directly, which is what lets
        // findViewById below resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.at_view_key, this, true);
        tvName = findViewById(R.id.at_tv_name);
        tvLabel = findViewById(R.id.at_tv_label);
        tvLabelBR = findViewById(R.id.at_tv_label_br);
        ivIcon = findViewById(R.id.at_iv_icon);
    }

    // ==================== 公开方法 ====================

    /**
     * 设置按键数据并驱动整体显示。
     * 根据 backgroundImage / 类型字符串分支显示。
     */
    public void setKeyInfo(KeyInfo keyInfo) {
        this.currentKeyInfo = keyInfo;

        // if is bg
        if (!TextUtils.isEmpty(keyInfo.getBackgroundImage())) {
            // Image keys skip the type switch; their text or icon is chosen later inside the load
            // callbacks.
            loadBackgroundImages(keyInfo);
        } else {
            // 分支显示子元素
            switch (keyInfo.getType()) {
                // In showKeyboardKey only button, kb-round and xbox-square make tvName visible;
                // the other types here get text and padding set but keep whatever visibility the
                // layout gave tvName.
                case "button":
                case "kb-round":
                case "kb-combination":
                case "mouse_click":
                case "xbox-combination":
                case "xbox-round-small":
                case "xbox-round-medium":
                case "xbox-square":
                    showKeyboardKey(keyInfo);
                    break;

                case "kb-mouse-down":
                case "kb-mouse-up":
                case "kb-mouse-lt":
                case "kb-mouse-md":
                case "kb-mouse-rt":
                case "xbox-elliptic":
                    // A type matching neither group shows no text or icon and only gets the label
                    // tips below.
                    showKeyboardMouse(keyInfo);
                    break;
            }
        }


        // Runs for both paths; for image keys the load callbacks apply the tips again once the
        // load finishes.
        setLabelTips(keyInfo);
    }

    /** 更新按键文字内容（仅在已显示 tvName 时生效） */
    public void updateText(String text) {
        // Image keys that show a foreground icon keep tvName GONE, so their text is not changed
        // here.
        if (tvName.getVisibility() == VISIBLE) {
            setNameText(text);
        }
    }

    /** 设置位置拖动回调（仅编辑模式下生效） */
    public void setPositionListener(OnPositionChangeListener listener) {
        this.positionListener = listener;
    }

    /** 设置 Normal 模式下的按下/抬起回调 */
    public void setOnKeyTouchListener(OnKeyTouchListener listener) {
        this.onKeyTouchListener = listener;
    }

    /**
     * 长按激活时高亮（背景切到 pressed 图）
     */
    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
        // setSelected drives any state_selected entries in the child selectors, while the bitmap
        // swap applies only to image-backed keys.
        setSelected(longClick);
        if (normalBitmap != null) {
            updateBackground(longClick);
        }
    }

    public boolean isLongClick() {
        return longClick;
    }

    /**
     * 编辑模式点击回调（检测到非拖拽 Touch-UP 时触发）
     */
    public void setEditClickCallback(Runnable callback) {
        this.editClickCallback = callback;
    }

    /**
     * 轻量更新标签内容与颜色
     */
    public void updateLabelTips(KeyInfo keyInfo) {
        // Unlike setLabelTips, this hides a label whose text is empty, so it can be called
        // repeatedly to reflect changed data; an unparseable color string makes parseColor throw
        // and the old color is kept.
        if (!TextUtils.isEmpty(keyInfo.getTipsTextColor())) {
            try {
                int color = Color.parseColor(keyInfo.getTipsTextColor());
                tvLabel.setTextColor(color);
                tvLabelBR.setTextColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!TextUtils.isEmpty(keyInfo.getTipsBgColor())) {
            try {
                int bgColor = Color.parseColor(keyInfo.getTipsBgColor());
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(bgColor);
                // 4 dp converted to pixels, e.g. at density 2.0 the radius is 8 px; each label
                // gets its own GradientDrawable because a drawable instance keeps one set of
                // bounds and one callback view.
                bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
                tvLabel.setBackground(bg);
                GradientDrawable bgBR = new GradientDrawable();
                bgBR.setColor(bgColor);
                bgBR.setCornerRadius(4 * getResources().getDisplayMetrics().density);
                tvLabelBR.setBackground(bgBR);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!TextUtils.isEmpty(keyInfo.getLabelTips())) {
            tvLabel.setText(JsonConvert.toDisplayLabel(keyInfo.getLabelTips()));
            tvLabel.setVisibility(VISIBLE);
        } else {
            tvLabel.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(keyInfo.getLabelTipsBR())) {
            tvLabelBR.setText(JsonConvert.toDisplayLabel(keyInfo.getLabelTipsBR()));
            tvLabelBR.setVisibility(VISIBLE);
        } else {
            tvLabelBR.setVisibility(GONE);
        }
    }

    // ==================== 内部显示方法 ====================

    private void showKeyboardKey(KeyInfo keyInfo) {
        // Built here but attached to tvName only after setNameText has set padding and text size.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setNameText(keyInfo.getText());
        tvName.setLayoutParams(params);
        tvName.setGravity(Gravity.CENTER);
        switch (keyInfo.getType()) {
            case "button":
                tvName.setVisibility(VISIBLE);
                break;

            case "kb-round": {
                // The tip text comes from keyControl first and falls back to keyNumber, both
                // looked up by inputOp; if neither has an entry the label is left as it was.
                String tip = KeyConstants.keyControl.get(keyInfo.getInputOp());
                if (tip == null) {
                    tip = KeyConstants.keyNumber.get(keyInfo.getInputOp());
                }
                if (tip != null) {
                    tvLabel.setText(JsonConvert.toDisplayLabel(tip));
                    tvLabel.setVisibility(VISIBLE);
                }
                tvName.setVisibility(VISIBLE);
                break;
            }

            case "xbox-square":
                // Only this type gets a selector background on tvName; showTextLabel clears it
                // back to null.
                tvName.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_key_middle_bg));
                tvName.setVisibility(VISIBLE);
                break;
        }
    }

    private void showKeyboardMouse(KeyInfo keyInfo) {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Applied to ivIcon at the end of the method so the icon fills the key and stays centred.
        params.gravity = Gravity.CENTER;
        ivIcon.setVisibility(VISIBLE);
        switch (keyInfo.getType()) {

            case "kb-mouse-lt":
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_mouse_left));
                break;

            case "kb-mouse-md":
                // 鼠标中键
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_mouse_middle));
                break;

            case "kb-mouse-rt":
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_mouse_right));
                break;

            case "kb-mouse-up":
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_pulley_up));
                break;

            case "kb-mouse-down":
                ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_pulley_down));
                break;

            case "xbox-elliptic":
                // Only these two inputOp values pick a drawable; any other value leaves ivIcon
                // visible with whatever image it already had.
                if (keyInfo.getInputOp() == 32) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_key_setting));
                }
                if (keyInfo.getInputOp() == 16) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.at_selector_key_menu));
                }
                break;
        }
        ivIcon.setLayoutParams(params);
    }

    private void showTextLabel(KeyInfo keyInfo) {
        // Empty text leaves tvName hidden, because loadBackgroundImages set it GONE before
        // loading.
        if (TextUtils.isEmpty(keyInfo.getText())) {
            return;
        }
        setNameText(keyInfo.getText());
        tvName.setVisibility(VISIBLE);
        // Cleared so the key's own bitmap background shows through behind the text.
        tvName.setBackground(null);
        tvName.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tvName.setLayoutParams(params);
    }

    // ==================== 标签/文字辅助 ====================

    private void setLabelTips(KeyInfo keyInfo) {
        // 应用标签颜色
        if (!TextUtils.isEmpty(keyInfo.getTipsTextColor())) {
            try {
                // Same coloring as updateLabelTips, but this method only ever shows labels and
                // never hides one that is already visible.
                int color = Color.parseColor(keyInfo.getTipsTextColor());
                tvLabel.setTextColor(color);
                tvLabelBR.setTextColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // 应用标签背景色
        if (!TextUtils.isEmpty(keyInfo.getTipsBgColor())) {
            try {
                int bgColor = Color.parseColor(keyInfo.getTipsBgColor());
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(bgColor);
                bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
                tvLabel.setBackground(bg);
                GradientDrawable bgBR = new GradientDrawable();
                bgBR.setColor(bgColor);
                bgBR.setCornerRadius(4 * getResources().getDisplayMetrics().density);
                tvLabelBR.setBackground(bgBR);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Text passes through JsonConvert.toDisplayLabel before display, the same as in
        // updateLabelTips and the kb-round path.
        if (!TextUtils.isEmpty(keyInfo.getLabelTips())) {
            tvLabel.setText(JsonConvert.toDisplayLabel(keyInfo.getLabelTips()));
            tvLabel.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(keyInfo.getLabelTipsBR())) {
            tvLabelBR.setText(JsonConvert.toDisplayLabel(keyInfo.getLabelTipsBR()));
            tvLabelBR.setVisibility(VISIBLE);
        }
    }

    /**
     * 按钮文字：CJK 走多行，
     * 根据文字长度动态计算内边距比例。
     * 其它走单行 + Auto-size（缩放到合适大小）。
     */
    private void setNameText(String text) {
        // CJK text is wrapped into at most three lines and sized between 6 and 14; other text
        // stays on one line sized between 5 and 9, with null shown as an empty string.
        if (KeyTextUtils.containsCjk(text)) {
            String processed = wrapForDisplay(text);
            int lines = countLines(processed);
            // 按字数判断：双字（如 "啊啊"）用 20%，其它用默认 12%
            int charCount = text != null ? text.length() : 0;
            textInsetRatio = (charCount == 2) ? TEXT_INSET_RATIO_TWO_CHARS : TEXT_INSET_RATIO;
            // The padding must be set before auto-sizing, because the text is fitted to the space
            // left inside that padding.
            applyTextInset();

            KeyTextUtils.applyMultiLineAutoSize(tvName, processed, lines, 6f, 14f);
        } else {
            // 单行：恢复默认内边距比例
            textInsetRatio = TEXT_INSET_RATIO;
            applyTextInset();
            KeyTextUtils.applySingleLineAutoSize(tvName, text != null ? text : "", 5f, 9f);
        }
    }

    /** 根据当前尺寸和内边距比例更新 tvName 的 padding */
    private void applyTextInset() {
        if (tvName == null) return;
        int w = getWidth();
        int h = getHeight();
        // Before the first layout the size is 0 and no padding is set; onSizeChanged calls this
        // again once the real size is known. Example: w=100, h=80 at 0.12 gives padX=12 and
        // padY=round(9.6)=10.
        if (w <= 0 || h <= 0) return;
        int padX = Math.round(w * textInsetRatio);
        int padY = Math.round(h * textInsetRatio);
        tvName.setPadding(padX, padY, padX, padY);
    }

    /** 当 View 尺寸确定后刷新 padding */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-applies the ratio chosen by the latest setNameText call, so text set before layout
        // still gets its padding.
        applyTextInset();
    }

    private void loadBackgroundImages(KeyInfo keyInfo) {
        // 使用图片背景时先隐藏文字和图标
        tvName.setVisibility(GONE);
        // Both stay hidden until a callback decides between foreground icon, text or the built-in
        // fallback layout.
        ivIcon.setVisibility(GONE);
        // 加载普通背景图
        ImageLoader.getInstance().loadImage(keyInfo.getBackgroundImage(),
                new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        normalBitmap = bitmap;
                        if (TextUtils.isEmpty(keyInfo.getBackgroundImagePressed())) {
                            // With no pressed image configured, the pressed state reuses the
                            // normal bitmap, so touch feedback does not change the picture.
                            pressedBitmap = bitmap;
                        }
                        // Order matters: the background is set first, then the foreground icon or
                        // text, then the labels that sit on top.
                        updateBackground(false);
                        loadForegroundOrText(keyInfo);
                        setLabelTips(keyInfo);
                    }

                    @Override
                    public void onLoadFailed(String error) {
                        // Fallback to the built-in look, using the same type grouping as
                        // setKeyInfo.
                        switch (keyInfo.getType()) {
                            case "kb-mouse-down":
                            case "kb-mouse-up":
                            case "kb-mouse-lt":
                            case "kb-mouse-md":
                            case "kb-mouse-rt":
                            case "xbox-elliptic":
                                showKeyboardMouse(keyInfo);
                                break;
                            default:
                                showKeyboardKey(keyInfo);
                                // Forced visible because showKeyboardKey leaves tvName hidden for
                                // most types, and loadBackgroundImages hid it before loading.
                                tvName.setVisibility(VISIBLE);
                                break;
                        }
                        setLabelTips(keyInfo);
                    }
                });
        // 加载按下态背景图（可选）
        if (!TextUtils.isEmpty(keyInfo.getBackgroundImagePressed())) {
            ImageLoader.getInstance().loadImage(keyInfo.getBackgroundImagePressed(),
                    new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            pressedBitmap = bitmap;
                        }

                        @Override
                        public void onLoadFailed(String error) {
                            // Copies whatever normalBitmap holds when this runs, which is null if
                            // the normal image has not loaded yet.
                            pressedBitmap = normalBitmap;
                        }
                    });
        } else {
            // At this point normalBitmap may not be loaded yet; the normal-image success callback
            // copies it into pressedBitmap in this same case.
            pressedBitmap = normalBitmap;
        }
    }

    // ==================== 图片加载 ====================

    /**
     * 加载前景图，失败或无前景图时回落到文字
     */
    private void loadForegroundOrText(KeyInfo keyInfo) {
        if (!TextUtils.isEmpty(keyInfo.getForegroundImage())) {
            ImageLoader.getInstance().loadImage(keyInfo.getForegroundImage(),
                    new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            foregroundBitmap = bitmap;
                            // A loaded foreground replaces the text: the icon is shown and tvName
                            // is hidden.
                            ivIcon.setImageBitmap(bitmap);
                            ivIcon.setVisibility(VISIBLE);
                            tvName.setVisibility(GONE);
                        }

                        @Override
                        public void onLoadFailed(String error) {
                            // Both a failed load and a missing foreground URL end in
                            // showTextLabel, which does nothing when the key has no text.
                            showTextLabel(keyInfo);
                        }
                    });
        } else {
            showTextLabel(keyInfo);
        }
    }

    // ==================== 背景更新 ====================

    /**
     * 根据 pressed 状态切换背景图
     * true  = 使用 pressedBitmap
     * false = 使用 normalBitmap
     */
    private void updateBackground(boolean pressed) {
        Bitmap bitmap = pressed ? pressedBitmap : normalBitmap;
        // A null or recycled bitmap leaves the current background in place instead of setting an
        // empty drawable.
        if (bitmap != null && !bitmap.isRecycled()) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    // ==================== 多点触控 ====================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时立刻设 pressed，让 selector 的 state_pressed 态生效
                // 按下时切换到 pressed 背景图
                setPressed(true);
                if (normalBitmap != null) {
                    // The pressed image is shown in every mode; Edit and Normal only differ in
                    // what happens afterwards.
                    updateBackground(true);
                }

                // ===== 编辑模式：记录拖动起始点和父容器尺寸 =====
                if (GameConstants.controllerStatus == ControllerStatus.Edit) {
                    isDrag = false;
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup p = (ViewGroup) parent;
                        parentWidth = p.getWidth();
                        parentHeight = p.getHeight();
                    }
                    // View-local coordinates: after setX moves the view by dx, the finger is back
                    // at lastX in local terms, so the fixed start point yields per-event movement
                    // without updating lastX.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                }

                // ===== Normal 模式：单指判断 =====
                if (GameConstants.controllerStatus == ControllerStatus.Normal) {
                    if (GameConstants.touchFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                    // At ACTION_DOWN the action index is 0, so this records the id of the first
                    // finger; later events compare against it.
                    firstTouchId = event.getPointerId(event.getActionIndex());
                    if (onKeyTouchListener != null) {
                        onKeyTouchListener.onKeyTouch(true);
                    }
                }
                break;

            // A second finger lifting leaves the key pressed; only the first finger lifting
            // releases it while other fingers stay down.
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起的是第一指时释放按键
                if (GameConstants.controllerStatus == ControllerStatus.Normal
                        && event.getPointerId(event.getActionIndex()) == firstTouchId) {
                    if (onKeyTouchListener != null) {
                        onKeyTouchListener.onKeyTouch(false);
                    }
                    // 第一指释放，切回背景图（长按激活则保持 pressed 态）
                    if (normalBitmap != null) {
                        // A long-click-activated key keeps the pressed image after release instead
                        // of returning to normal.
                        updateBackground(longClick);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (GameConstants.controllerStatus == ControllerStatus.Edit
                        && parentWidth > 0 && parentHeight > 0) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Once movement exceeds 3 px on either axis, isDrag stays true until the next
                    // ACTION_DOWN, which also suppresses the edit tap.
                    if (Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                        isDrag = true;
                    }
                    if (isDrag) {
                        float newX = getX() + dx;
                        float newY = getY() + dy;
                        // 拖动边界限制：不能拖出父容器
                        newX = Math.max(0, Math.min(newX, parentWidth - getWidth()));
                        newY = Math.max(0, Math.min(newY, parentHeight - getHeight()));
                        setX(newX);
                        setY(newY);
                        if (positionListener != null) {
                            // Coordinates are cast to int by truncation, so the listener gets
                            // whole pixels.
                            positionListener.onPositionChange((int) newX, (int) newY);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起时释放 pressed
                setPressed(false);

                // ===== 编辑模式：非拖拽抬起时触发编辑回调 =====
                if (GameConstants.controllerStatus == ControllerStatus.Edit) {
                    if (normalBitmap != null) {
                        // Edit mode always returns to the normal image here, without regard to
                        // longClick.
                        updateBackground(false);
                    }
                    // ACTION_CANCEL restores the look but never counts as a tap.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && !isDrag && editClickCallback != null) {
                        editClickCallback.run();
                    }
                    break;
                }

                // ===== Normal 模式：仅第一指触发 =====
                if (GameConstants.controllerStatus == ControllerStatus.Normal
                        && event.getPointerId(event.getActionIndex()) == firstTouchId) {
                    if (onKeyTouchListener != null) {
                        onKeyTouchListener.onKeyTouch(false);
                    }
                    // 抬起时恢复背景：长按激活则显示 pressed 态，否则 normal
                    if (normalBitmap != null) {
                        updateBackground(longClick);
                    }
                }
                break;
        }
        // 返回 true 表示消费事件，防止父容器拦截
        if (GameConstants.controllerStatus == ControllerStatus.Edit) {
            return true;
        }
        // Otherwise an event is consumed only when its pointer is the first finger; at ACTION_DOWN
        // in Normal mode that is true, so the gesture stream keeps coming to this view.
        return event.getPointerId(event.getActionIndex()) == firstTouchId;
    }

    /** 统计文字行数（换行符个数 + 1） */
    private static int countLines(String s) {
        // Null or empty counts as one line, so the multi-line auto-size always gets at least 1.
        if (s == null || s.isEmpty()) return 1;
        int n = 1;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') n++;
        }
        return n;
    }

    /**
     * 将文字切分为多行（最多取前 9 个字符）：
     * - 长度 1-3：单行
     * - 长度 4-5：2行，首行2字
     * - 长度 6：2行，每行3字
     * - 长度 7-9：3行，前两行各3字
     */
    private static String wrapForDisplay(String text) {
        if (text == null) return "";
        String processed = text;
        // Anything past nine characters is dropped, so at most three lines of three.
        if (processed.length() > 9) {
            processed = processed.substring(0, 9);
        }
        int len = processed.length();

        // 长度 1-3：单行，不需要换行
        if (len <= 3) {
            return processed;
        }

        // 长度 4-5：2行，首行2字
        if (len <= 5) {
            // Example: five characters split 2 + 3 into two lines.
            return processed.substring(0, 2) + "\n" + processed.substring(2);
        }

        // 长度 6：2行，每行3字
        if (len == 6) {
            return processed.substring(0, 3) + "\n" + processed.substring(3);
        }

        // 长度 7-9：3行，每行不超过3字符
        int line1 = (len + 2) / 3;
        int line2 = (len + 2) / 3;
        return processed.substring(0, line1) + "\n"
            + processed.substring(line1, line1 + line2) + "\n"
            + processed.substring(line1 + line2);
    }
}
