/*
 * Turns one key bean into a styled label on a virtual keyboard grid of 40x28 dp cells with 2 dp
 * gaps. init sizes the view to the bean's row and column span, offsets it by its 1-based row and
 * column, and routes each click, with the bean, to the SelectListener given to setListener.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

class HmVirKeyboardTextView extends TextView {
    private HmVirKeyboardLayout.SelectListener mListener;
    /**
     * Pixel sizes of one grid cell and of the gap between cells; they stay zero until init runs.
     */
    int defWidth, defHeight, defInterval;

    public HmVirKeyboardTextView(Context context) {
        super(context);
    }

    public HmVirKeyboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(final HmVirKeyboardInfoBean keyboardInfoBean) {
        defWidth = HmVirtualDeviceUtils.dp2px(40, getContext());
        defHeight = HmVirtualDeviceUtils.dp2px(28, getContext());
        defInterval = HmVirtualDeviceUtils.dp2px(2, getContext());

        // A span of n cells covers the n cells plus the n-1 gaps between them, so a key two
        // columns wide is 40*2 + 2 = 82 dp wide.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                defWidth * keyboardInfoBean.getColumnNum() + defInterval * (keyboardInfoBean.getColumnNum() - 1),
                defHeight * keyboardInfoBean.getRowNum() + defInterval * (keyboardInfoBean.getRowNum() - 1)
        );
        // Column and row are 1-based, and each earlier cell adds one cell plus one gap, so column
        // 3 starts (3-1)*(40+2) = 84 dp from the left.
        layoutParams.leftMargin = (keyboardInfoBean.getColumn() - 1) * (defWidth + defInterval);
        layoutParams.topMargin = (keyboardInfoBean.getRow() - 1) * (defHeight + defInterval);
        setLayoutParams(layoutParams);
        setText(keyboardInfoBean.getKey());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.hm_vir_keyboard_view_bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setListener may run before or
                // after init, and a key with no listener ignores clicks.
                if (null != mListener) {
                    mListener.onSelect(keyboardInfoBean, v);
                }
            }
        });
    }

    public void setListener(HmVirKeyboardLayout.SelectListener listener) {
        mListener = listener;
    }
}
