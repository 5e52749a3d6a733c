/*
 * Renders one key of the editable keyboard as a TextView. init sizes the key to cover its span of
 * grid cells plus the gaps between them, places it with left and top margins in a FrameLayout, and
 * scales its text to the key height. A click builds an HmKeyItemData from the bean and passes it
 * to the listener. The one-argument init supplies fixed dp defaults, while HmVirKeyboardEditLayout
 * calls the four-argument form with computed sizes.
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
import com.privilin.hmcp.virtual.bean.HmKeyItemData;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

/**
 *    keyboard key (editable version)
 */
public class HmVirKeyboardEditTextView extends TextView {

    private static final String TAG = "HmVirKeyboardEditTextView";

    /**
     * Hold the sizes from the most recent init call.
     */
    int defWidth;
    int defHeight;
    int defInterval;

    public HmVirKeyboardEditTextView(Context context) {
        super(context);
    }

    public HmVirKeyboardEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化按键（使用默认尺寸）
     * @param keyboardInfoBean 按键信息
     */
    public void init(final HmVirKeyboardInfoBean keyboardInfoBean) {
        // 默认尺寸计算
        int baseWidth = HmVirtualDeviceUtils.dp2px(44, getContext());
        // Keeps the 44:30 ratio of the letter key, so a base width of 88 px gives a height of 60
        // px.
        int baseHeight = (int) (baseWidth * 30f / 44f);
        defWidth = baseWidth;
        defHeight = baseHeight;
        defInterval = HmVirtualDeviceUtils.dp2px(4, getContext());

        init(keyboardInfoBean, defWidth, defHeight, defInterval);
    }

    /**
     * 初始化按键（使用动态尺寸）
     * @param keyboardInfoBean 按键信息
     * @param keyWidth 按键宽度
     * @param keyHeight 按键高度
     * @param keyInterval 按键间隔
     */
    public void init(final HmVirKeyboardInfoBean keyboardInfoBean,
                     int keyWidth, int keyHeight, int keyInterval) {
        this.defWidth = keyWidth;
        this.defHeight = keyHeight;
        this.defInterval = keyInterval;

        // A key spanning n cells also covers the n−1 gaps between them. For example, Enter at 2
        // columns with key 64 and gap 8 is 64×2 + 8 = 136 px wide.
        int width = defWidth * keyboardInfoBean.getColumnNum() + defInterval * (keyboardInfoBean.getColumnNum() - 1);
        int height = defHeight * keyboardInfoBean.getRowNum() + defInterval * (keyboardInfoBean.getRowNum() - 1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

        // Column 13 at key 64 and gap 8 gets a left margin of 12×72 = 864 px, so Enter ends at
        // 1000 px, inside a 1002 px keyboard.
        params.leftMargin = (keyboardInfoBean.getColumn() - 1) * (defWidth + defInterval);
        params.topMargin = (keyboardInfoBean.getRow() - 1) * (defHeight + defInterval);
        setLayoutParams(params);
        setText(keyboardInfoBean.getKey());
        // 按键字体大小随按键高度自适应
        float textSize = keyHeight * 0.4f;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.hm_vir_keyboard_edit_view_bg);

        // Each init replaces the click handler. mListener is read when the key is clicked, so
        // setListener may be called before or after init.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    HmKeyItemData keyItemData = new HmKeyItemData(keyboardInfoBean.getKey(), keyboardInfoBean.getCode(), 1, keyboardInfoBean.getImageResId());
                    mListener.onSelect(keyItemData);
                }
            }
        });
    }

    /**
     * Set by setListener. While it is null, clicks do nothing.
     */
    private HmVirKeyboardEditLayout.SelectListener mListener;

    public void setListener(HmVirKeyboardEditLayout.SelectListener listener) {
        mListener = listener;
    }
}
