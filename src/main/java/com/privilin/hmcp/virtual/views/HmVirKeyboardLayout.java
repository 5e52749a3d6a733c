/*
 * Shows a fixed-size, non-editable keyboard of either number keys or letter keys, horizontally
 * centred in its parent. initChild replaces this view's own layout params with a fixed dp size,
 * then adds one HmVirKeyboardTextView per entry from the matching HmVirtualConstant table,
 * initialising each key immediately. Clicks report the bean and the view through this class's own
 * SelectListener.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.privilin.hmcp.virtual.HmVirtualConstant;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

/**
 *  keyboard layout
 */
public class HmVirKeyboardLayout extends FrameLayout {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_NUMBER = 1;
    private int type;

    public HmVirKeyboardLayout(Context context) {
        super(context);
    }

    public HmVirKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化子view
     */
    public void initChild(int type, SelectListener selectListener) {
        // The size is fixed in dp rather than measured: 166×148 for the number pad and 628×178
        // otherwise.
        FrameLayout.LayoutParams layoutParams;
        if (type == TYPE_NUMBER) {
            layoutParams = new LayoutParams(HmVirtualDeviceUtils.dp2px(166, getContext()), HmVirtualDeviceUtils.dp2px(148, getContext()));
        } else {
            layoutParams = new LayoutParams(HmVirtualDeviceUtils.dp2px(628, getContext()), HmVirtualDeviceUtils.dp2px(178, getContext()));
        }
        // The parent honours this gravity only if it is a FrameLayout.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
        if (type == TYPE_NUMBER) {

            for (HmVirKeyboardInfoBean keyboardInfoBean : HmVirtualConstant.NUMBER_KEYS) {
                HmVirKeyboardTextView textView = new HmVirKeyboardTextView(getContext());
                textView.init(keyboardInfoBean);
                textView.setListener(selectListener);
                addView(textView);
            }

        } else {

            // Every type other than TYPE_NUMBER gets the letter table.
            for (HmVirKeyboardInfoBean keyboardInfoBean : HmVirtualConstant.LETTER_KEYS) {
                HmVirKeyboardTextView textView = new HmVirKeyboardTextView(getContext());
                textView.setListener(selectListener);
                textView.init(keyboardInfoBean);
                addView(textView);
            }
        }
    }

    /**
     * Unlike the editable keyboard's listener, this one receives the raw bean together with the
     * clicked view.
     */
    public interface SelectListener {
        void onSelect(HmVirKeyboardInfoBean keyInfoBean, View view);
    }
}
