/*
 * Renders one key as a frame with a central name and two optional corner labels, and turns touches
 * on it into press and release reports to an OnKeyTouchListener. setKeyInfo fills the three text
 * views that init looked up in the inflated layout, and it hides any view whose source text is
 * null or empty. CJK names are split into lines by wrapForDisplay before auto-sizing. Touch
 * reports follow the pointer that went down first. Haptic feedback and the press report fire only
 * while GameConstants.controllerStatus is Normal.
 */
package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyTouchListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.utils.JsonConvert;
import com.privilio.keyboard.sa.utils.KeyTextUtils;
import com.media.atkit.R;

public class ContainerKeyView extends FrameLayout {

    private AppCompatTextView tvName;
    private AppCompatTextView tvLabel;
    private AppCompatTextView tvLabelBR;

    private boolean longClick = false;
    private OnKeyTouchListener onKeyTouchListener = null;
    /**
     * Pointer id captured on ACTION_DOWN. Release reports are sent only when the lifting pointer
     * has this id, so lifting an extra finger does not end the press.
     */
    private int firstTouchId = 0;

    public ContainerKeyView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Passing this frame as root with attach set to true adds the layout's views as children
        // of this frame, so the three text views are found inside it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.at_view_container_key, this, true);
        tvName = root.findViewById(R.id.at_tv_name);
        tvLabel = root.findViewById(R.id.at_tv_label);
        tvLabelBR = root.findViewById(R.id.at_tv_label_br);
    }

    /**
     * 设置中间主文本。
     * <p>CJK 文本先按 {@link #wrapForDisplay(String)} 拆行，再按行数多行缩放；
     * 非 CJK 文本走单行缩放。</p>
     */
    private void setNameText(String t) {
        if (KeyTextUtils.containsCjk(t)) {
            // CJK：拆行后多行缩放，字号范围 7-16
            String wrapped = wrapForDisplay(t);
            // The line count drives multi-line sizing; for example, an eight-character name wraps
            // 3-3-2, which gives 3 lines.
            int lines = countLines(wrapped);
            KeyTextUtils.applyMultiLineAutoSize(tvName, wrapped, lines, 7f, 16f);
        } else {
            // 拉丁：单行缩放，字号范围 6-10
            KeyTextUtils.applySingleLineAutoSize(tvName, t == null ? "" : t, 6f, 10f);
        }
    }

    /**
     * 单键容器内中文显示拆行规则：
     * <ul>
     *   <li>长度硬截断到 9 字符</li>
     *   <li>≤3 字: 单行</li>
     *   <li>4-5 字: 2 行, 首行 2 字</li>
     *   <li>6 字: 2 行, 3-3</li>
     *   <li>7-9 字: 3 行, 3-3-剩余</li>
     * </ul>
     */
    private static String wrapForDisplay(String text) {
        if (text == null) return "";
        if (text.length() > 9) {
            text = text.substring(0, 9);
        }
        int n = text.length();
        if (n <= 3) return text;
        if (n <= 5) return text.substring(0, 2) + "\n" + text.substring(2);
        if (n == 6) return text.substring(0, 3) + "\n" + text.substring(3);
        // 7-9
        return text.substring(0, 3) + "\n" + text.substring(3, 6) + "\n" + text.substring(6);
    }

    private static int countLines(String s) {
        // A null or empty string still counts as one line, so the auto-size helper is always given
        // at least one line.
        if (s == null || s.isEmpty()) return 1;
        int n = 1;
        for (int i = 0; i < s.length(); i++) if (s.charAt(i) == '\n') n++;
        return n;
    }

    public boolean isLongClick() {
        return longClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pressed state is set in every controller status, so the key looks pressed even
                // when no report is sent.
                setPressed(true);
                if (GameConstants.controllerStatus == ControllerStatus.Normal) {
                    if (GameConstants.touchFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                    // On ACTION_DOWN the action index is that of the gesture's first pointer, so
                    // this records its id.
                    firstTouchId = event.getPointerId(index);
                    if (null != onKeyTouchListener) {
                        onKeyTouchListener.onKeyTouch(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (GameConstants.controllerStatus == ControllerStatus.Normal) {
                    // On ACTION_UP only one pointer remains, so a release is reported here only if
                    // that last finger is the one that went down first.
                    if (event.getPointerId(index) == firstTouchId) {
                        if (null != onKeyTouchListener) {
                            onKeyTouchListener.onKeyTouch(false);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Claims the extra pointer only if its id equals the first one's.
                return event.getPointerId(index) == firstTouchId;
            case MotionEvent.ACTION_POINTER_UP:
                // Unlike the ACTION_UP branch, this release report does not check the controller
                // status.
                if (event.getPointerId(index) == firstTouchId) {
                    if (null != onKeyTouchListener) {
                        onKeyTouchListener.onKeyTouch(false);
                    }
                }
                return true;
        }
        // Moves and other actions are claimed only when the action pointer is the first one.
        return event.getPointerId(index) == firstTouchId;
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        // keyInfo is dereferenced without a check, so it must be non-null.
        String text = keyInfo.getText();
        if (text != null && !text.isEmpty()) {
            setNameText(text);
            tvName.setVisibility(VISIBLE);
        } else {
            tvName.setVisibility(GONE);
        }

        // 左上角标签
        String labelTips = keyInfo.getLabelTips();
        // The corner labels follow the same rule as the name: null or empty sets GONE, so the view
        // takes no layout space.
        if (labelTips != null && !labelTips.isEmpty()) {
            tvLabel.setText(JsonConvert.toDisplayLabel(labelTips));
            tvLabel.setVisibility(VISIBLE);
        } else {
            tvLabel.setVisibility(GONE);
        }

        String labelTipsBR = keyInfo.getLabelTipsBR();
        if (labelTipsBR != null && !labelTipsBR.isEmpty()) {
            tvLabelBR.setText(JsonConvert.toDisplayLabel(labelTipsBR));
            tvLabelBR.setVisibility(VISIBLE);
        } else {
            tvLabelBR.setVisibility(GONE);
        }
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
        // The view's selected state, which drawables can react to, tracks the long-click flag.
        setSelected(longClick);
    }

    public void setOnKeyTouchListener(OnKeyTouchListener listener) {
        this.onKeyTouchListener = listener;
    }

    public ContainerKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainerKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
