/*
 * Static helpers that fill the retain dialog's binding from a package JSON object and switch
 * between two pay types. bindPackage reads the title, price, original price and duration, trying
 * alternative keys in a fixed order before falling back to caller values or fixed text.
 * togglePayment flips a caller-held pay type, and showPayment shows the one button that matches
 * it. firstNonEmpty underpins every lookup: it skips empty values and the text "null", and returns
 * "" when nothing is left.
 */
package com.braberio.open.lx.ui;

import android.text.TextUtils;
import android.view.View;

import com.braberio.open.databinding.DialogLxHomeRetainBinding;

import org.json.JSONObject;

public final class LxRetainDialogUi {
    /**
     * The only two pay-type values. togglePayment maps PAY_WX to PAY_ALI and any other value,
     * including null, to PAY_WX.
     */
    public static final String PAY_WX = "wxpay";
    public static final String PAY_ALI = "alipay";

    private LxRetainDialogUi() {
    }

    /**
     * item may be null, in which case every lookup yields "" and only the fallbacks are used.
     */
    public static void bindPackage(DialogLxHomeRetainBinding binding, JSONObject item, String fallbackTitle,
                            String fallbackPrice) {
        String title = firstNonEmpty(
                item == null ? "" : item.optString("title"),
                item == null ? "" : item.optString("name"),
                fallbackTitle,
                "\u5f53\u524d\u5957\u9910");
        // Falls back to "0" so the price label is never left as a bare currency sign.
        String price = firstNonEmpty(
                item == null ? "" : item.optString("price"),
                fallbackPrice,
                "0");
        // Has no fixed fallback. When every key is missing the result is "", and the
        // original-price view is hidden.
        String originalPrice = firstNonEmpty(
                item == null ? "" : item.optString("original_price"),
                item == null ? "" : item.optString("originalPrice"),
                item == null ? "" : item.optString("old_price"),
                item == null ? "" : item.optString("market_price"));
        binding.retainTitleText.setText("\u771f\u7684\u8981\u653e\u5f03\u8d2d\u4e70\u5417\uff1f");
        binding.packageNameText.setText(title);
        binding.packagePriceText.setText("\u00a5" + price);
        binding.packageDurationText.setText(resolveDuration(item, title));
        binding.originalPriceText.setVisibility(TextUtils.isEmpty(originalPrice) ? View.GONE : View.VISIBLE);
        binding.originalPriceText.setText(TextUtils.isEmpty(originalPrice) ? "" : "\u539f\u4ef7\u00a5" + originalPrice);
        // The strike-through flag is OR'd onto the existing paint flags, so repeated binds keep
        // the other flags.
        binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags()
                | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        binding.retainFooterText.setText("\u7ee7\u7eed\u8d2d\u4e70");
        binding.laterButton.setText("\u4e0b\u6b21\u518d\u8bf4");
    }

    public static void showPayment(DialogLxHomeRetainBinding binding, String payType) {
        // Any value other than PAY_WX, including null, shows the second button.
        boolean wx = PAY_WX.equals(payType);
        binding.wxPayButton.setVisibility(wx ? View.VISIBLE : View.GONE);
        binding.aliPayButton.setVisibility(wx ? View.GONE : View.VISIBLE);
    }

    public static String togglePayment(String current) {
        return PAY_WX.equals(current) ? PAY_ALI : PAY_WX;
    }

    /**
     * Tries the five hour keys first and formats them as hours. Next it tries "time", formatted as
     * days when timetype is 1 and as hours otherwise; a missing timetype defaults to -1. Last it
     * uses "specifics" or a fixed text built from the title.
     */
    private static String resolveDuration(JSONObject item, String title) {
        String hours = firstNonEmpty(
                item == null ? "" : item.optString("total_hours"),
                item == null ? "" : item.optString("totalHours"),
                item == null ? "" : item.optString("hours"),
                item == null ? "" : item.optString("give_time"),
                item == null ? "" : item.optString("displayHours"));
        if (!TextUtils.isEmpty(hours)) {
            return "\u5408\u8ba1" + hours + "\u5c0f\u65f6";
        }
        String time = item == null ? "" : item.optString("time");
        int timetype = item == null ? -1 : item.optInt("timetype", -1);
        if (!TextUtils.isEmpty(time)) {
            return timetype == 1
                    ? "\u5408\u8ba1" + time + "\u5929\u7545\u73a9"
                    : "\u5408\u8ba1" + time + "\u5c0f\u65f6";
        }
        return firstNonEmpty(
                item == null ? "" : item.optString("specifics"),
                "\u5df2\u9009\u62e9" + title);
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            // The text "null" is skipped in any case, since optString can return it for a JSON
            // null.
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }
}
