/*
 * Draws one key of the on-screen full keyboard as a TextView placed in its parent FrameLayout
 * purely by margins. Margins and size come from the bean's 1-based row, column and span, combined
 * with static size and spacing shared by every key. init must run after those statics are set; it
 * applies layout, text or image, text size, background, TV focusability and click forwarding.
 * initTextAndColor chooses between an image drawn centred in onDraw and the name as text, and runs
 * again whenever the key loses focus. On TV, a successful focus request turns focus-in-touch-mode
 * off again.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;

import java.util.Locale;

class HmVirFullKeyboardChild extends TextView {
    private String TAG = getClass().getSimpleName();
    /**
     * Written by the layout's setChildParams and updateChildParamsOnly, and read only in init.
     */
    protected static int defWidth;
    protected static int defHeight;
    protected static int defInterval;
    private HmVirFullKeyBoardLayout.FullKBClickListener clickListener;
    /**
     * Package-visible so the layout can match keys by row, column and name when moving focus.
     */
    HmVirFullKeyBoardInfoBean infoBean;
    /**
     * When non-null, onDraw draws this image instead of the text.
     */
    private Drawable imageDrawable;
    public HmVirFullKeyboardChild(Context context) {
        super(context);
    }

    public HmVirFullKeyboardChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirFullKeyboardChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Treats the key as part of the word layout.
     */
    public void init(HmVirFullKeyBoardInfoBean hmVirFullKeyBoardInfoBean, HmVirFullKeyBoardLayout.FullKBClickListener clickListener) {
        init(hmVirFullKeyBoardInfoBean, clickListener, false);
    }

    public void init(HmVirFullKeyBoardInfoBean hmVirFullKeyBoardInfoBean, HmVirFullKeyBoardLayout.FullKBClickListener clickListener, boolean isSymbolKeyboard) {
        this.clickListener = clickListener;
        this.infoBean = hmVirFullKeyBoardInfoBean;
        // Width is defWidth × columnNum + defInterval × (columnNum − 1); with defWidth 40,
        // defInterval 5 and columnNum 2 that gives 85. Height follows the same rule.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(defWidth * hmVirFullKeyBoardInfoBean.getColumnNum() + defInterval * (hmVirFullKeyBoardInfoBean.getColumnNum() - 1), defHeight * hmVirFullKeyBoardInfoBean.getRowNum() + defInterval * (hmVirFullKeyBoardInfoBean.getRowNum() - 1));
        // Column 3 gives (3 − 1) × 45 = 90. In the symbol layout, column 8 gives 7 × 45 + 4 × 5 =
        // 335, leaving a wider gap before the right block.
        int marginLeftSize = (hmVirFullKeyBoardInfoBean.getColumn() - 1) * (defWidth + defInterval);
        if (isSymbolKeyboard && hmVirFullKeyBoardInfoBean.getColumn() >= 8) {
            marginLeftSize += defInterval * 4;
        }
        layoutParams.leftMargin = marginLeftSize;
        layoutParams.setMarginStart(marginLeftSize);
        layoutParams.topMargin = (hmVirFullKeyBoardInfoBean.getRow() - 1) * (defHeight + defInterval);
        setLayoutParams(layoutParams);

        initTextAndColor(hmVirFullKeyBoardInfoBean);

        float textSizeSp = hmVirFullKeyBoardInfoBean.getTextSizeSp();
        // A size of 0 means the bean left it unset, so the shared default is used.
        if (textSizeSp == 0) { //默认值
            textSizeSp = HmVirtualDeviceUtils.getTextSizeDefaultSp();
        }
        float adaptiveTextSizeSp = HmVirtualDeviceUtils.getAdaptiveTextSize(getContext(), textSizeSp);
        // The adaptive value is applied as a pixel size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, adaptiveTextSizeSp);
        setGravity(Gravity.CENTER);

        setBackgroundDrawable(HmVirtualDeviceUtils.createKeyboardKeyBackground(getContext()));

        // Only TV keys become focusable, so D-pad navigation can reach them.
        if (Utils.isTV()) {
            setFocusable(true);
        }

        // Forwards this key's bean to the listener supplied by the layout, which handles mode and
        // caps keys.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, String.valueOf(infoBean.getKeys()));
                if (clickListener != null) {
                    clickListener.onClick(v, HmVirFullKeyboardChild.this.infoBean);
                }
            }
        });
    }

    private void initTextAndColor(HmVirFullKeyBoardInfoBean hmVirFullKeyBoardInfoBean) {

        // With a null bean the key keeps whatever text and image it already had.
        if (hmVirFullKeyBoardInfoBean == null) {
            LogUtils.e(TAG, "initTextAndColor hmVirFullKeyBoardInfoBean is null");
            return;
        }

        setTextColor(Color.WHITE);

        int imageResId = hmVirFullKeyBoardInfoBean.getImageResId();
        boolean useImageForNonChinese = hmVirFullKeyBoardInfoBean.isUseImageForNonChinese();

        boolean shouldUseImage = false;
        // An image is used when imageResId is non-zero and either the bean is not flagged for
        // non-Chinese only or the current language is not Chinese.
        if (imageResId != 0) {
            if (useImageForNonChinese) {
                boolean isChinese = isChineseLanguage();
                shouldUseImage = !isChinese; // 非中文时使用图片
            } else {
                shouldUseImage = true; // 总是使用图片
            }
        }

        if (shouldUseImage) {
            imageDrawable = ResourceManager.getInstance().getResources().getDrawable(imageResId);
            if (imageDrawable != null) {
                // mutate gives this key its own drawable state, separate from other users of the
                // same resource.
                imageDrawable = imageDrawable.mutate();
            }

            // Clearing the text leaves only the image for onDraw.
            setText(null);
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            setIncludeFontPadding(false);
            setGravity(Gravity.CENTER);
            setPadding(0, 0, 0, 0);
        } else {
            imageDrawable = null;

            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            setIncludeFontPadding(false);
            setGravity(Gravity.CENTER);
            setPadding(0, 0, 0, 0);

            String name = hmVirFullKeyBoardInfoBean.getName();
            // An empty name leaves the text unchanged.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Keys flagged for a colour change are never upper-cased, which keeps labels such as
            // the caps key in their own case.
            if (HmVirFullKeyBoardLayout.IS_UPPER && !hmVirFullKeyBoardInfoBean.isNeedChangeTxtColor()) {
                setText(name.toUpperCase());
            } else {
                setText(name);
            }

            if (hmVirFullKeyBoardInfoBean.isNeedChangeTxtColor()) {
                // A caps key is recognised by "写" or the localised caps string, and its label
                // shows unlock or lock according to IS_UPPER.
                if (name.contains("写") || name.toLowerCase().contains(ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_caps).toLowerCase())) {
                    setText(ResourceManager.getString(HmVirFullKeyBoardLayout.IS_UPPER ? R.string.privilin_hmcp_full_keyboard_caps_unlock : R.string.privilin_hmcp_full_keyboard_caps_lock));
                }
                setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean result = super.requestFocus(direction, previouslyFocusedRect);
        if (Utils.isTV()) {
            setFocusableInTouchMode(false);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Vibrates on press, then falls through to normal handling so the click still fires.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HmVirtualDeviceUtils.vibrator(getContext());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus re-runs initTextAndColor, which reapplies the text, case and image from the
        // current IS_UPPER.
        if (focused) {
            setTextColor(Color.parseColor("#FFFFFF"));
            setBackgroundDrawable(HmVirtualDeviceUtils.createKeyboardKeyBackground(getContext()));

            LogUtils.d(TAG, "Key focused: " + (infoBean != null ? infoBean.getName() : "unknown"));
        } else {
            // 恢复原始样式
            restoreOriginalStyle();
        }
    }


    /**
     * 判断当前语言是否为中文
     *
     * @return true-中文，false-非中文
     */
    private boolean isChineseLanguage() {
        // The app language config starting with "zh" wins first, then the system default locale.
        // Any exception counts as non-Chinese, which selects the image for flagged keys.
        try {
            Language currentLanguage = Language.getCurrentLanguage();
            if (currentLanguage != null) {
                String config = currentLanguage.getConfig();
                if (config != null && config.startsWith("zh")) {
                    return true;
                }
            }

            Locale locale = Locale.getDefault();
            String languageCode = locale.getLanguage();
            return "zh".equals(languageCode);

        } catch (Exception e) {
            LogUtils.e(TAG, "isChineseLanguage error: " + e.getMessage());
            return false;
        }
    }

    private void restoreOriginalStyle() {
        initTextAndColor(infoBean);
        setBackgroundDrawable(HmVirtualDeviceUtils.createKeyboardKeyBackground(getContext()));
    }



    /**
     * The image is centred at its intrinsic size: a 100×60 view with a 24×24 drawable gives bounds
     * 38,18,62,42. super.onDraw is skipped, so no text is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (imageDrawable != null) {
            int width = getWidth();
            int height = getHeight();

            int drawableWidth = imageDrawable.getIntrinsicWidth();
            int drawableHeight = imageDrawable.getIntrinsicHeight();

            int left = (width - drawableWidth) / 2;
            int top = (height - drawableHeight) / 2;
            int right = left + drawableWidth;
            int bottom = top + drawableHeight;

            imageDrawable.setBounds(left, top, right, bottom);

            imageDrawable.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }
}
