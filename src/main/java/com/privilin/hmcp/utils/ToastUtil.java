/*
 * Shows one custom-styled toast at a time: centred white text inside a fixed-size background
 * layout built in code. The single static sToast is cancelled before each new toast is created, so
 * a new message replaces the visible one instead of queuing behind it. Creating a Toast needs a
 * thread with a Looper, normally the main thread.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;

/**
 * 统一的 Toast 显示工具类
 * 支持自定义样式
 */
public class ToastUtil {

    // 常量定义
    private static final int LAYOUT_WIDTH_DP = 136;
    private static final int LAYOUT_HEIGHT_DP = 48;
    private static final int PADDING_HORIZONTAL_DP = 36;
    private static final int PADDING_VERTICAL_DP = 12;
    private static final int DEFAULT_TEXT_SIZE_SP = 16;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF; // 白色
    private static final int DEFAULT_DURATION = Toast.LENGTH_SHORT ; // 默认显示时长

    /**
     * Holds the toast currently shown. It is null after cancelCurrentToast and is replaced on
     * every showToast.
     */
    private static Toast sToast;

    private ToastUtil() {
        // 私有构造函数，防止实例化
    }

    /**
     * 显示 Toast 消息
     *
     * @param context 上下文（建议使用 ApplicationContext）
     * @param message 要显示的消息文本
     */
    public static void showToast(Context context, String message) {
        // A null context or message shows nothing. An empty string still shows an empty toast.
        if (context == null || message == null ) {
            return;
        }

        // 获取 ApplicationContext
        Context toastContext = context.getApplicationContext();

        // 取消之前的 Toast
        cancelCurrentToast();

        // 直接显示自定义 Toast
        showCustomToast(toastContext, message);
    }

    /**
     * 显示 Toast 消息（使用字符串资源）
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Resolves the text with the caller's context, then hands it to the string overload, which
        // repeats the null checks.
        String message = context.getString(resId);
        showToast(context, message);
    }

    /**
     * 取消当前显示的 Toast
     */
    public static void cancelCurrentToast() {

        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * 显示自定义样式的 Toast
     */
    private static void showCustomToast(Context context, String message) {

        // 创建自定义布局
        LinearLayout layout = createToastLayout(context);
        TextView textView = createToastTextView(context, message);

        layout.addView(textView);

        // 创建并配置 Toast
        sToast = new Toast(context);
        // sToast is assigned before show so that a later call can cancel this toast.
        sToast.setDuration(DEFAULT_DURATION );
        sToast.setView(layout);
        sToast.show();
    }



    /**
     * 创建 Toast 布局容器
     */
    private static LinearLayout createToastLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);

        // 设置背景和样式
        layout.setBackgroundResource(R.drawable.hm_custom_toast_bg);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        // 设置尺寸参数
        int width = dp2px(context, LAYOUT_WIDTH_DP);
        int height = dp2px(context, LAYOUT_HEIGHT_DP);

        // At a density of 2.0, the 136 x 48 dp box becomes 272 x 96 px. The horizontal padding of
        // 36 dp on each side leaves 64 dp for the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layout.setLayoutParams(layoutParams);

        // 设置内边距
        int paddingHorizontal = dp2px(context, PADDING_HORIZONTAL_DP);
        int paddingVertical = dp2px(context, PADDING_VERTICAL_DP);
        layout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        return layout;
    }

    /**
     * 创建 Toast 文本视图
     */
    private static TextView createToastTextView(Context context, String message) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(DEFAULT_TEXT_COLOR);
        // The one-argument setTextSize reads the value as scaled pixels, so the text follows the
        // user's font size setting.
        textView.setTextSize(DEFAULT_TEXT_SIZE_SP);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }




    /**
     * dp转px工具方法
     */
    private static int dp2px(Context context, float dpValue) {
        // Density comes from ResourceManager's resources, not from the passed context. The cast
        // drops any fraction: for example, 36 dp at density 2.625 gives 94.5, stored as 94.
        DisplayMetrics metrics = ResourceManager.getInstance().getResources().getDisplayMetrics();
        return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

}
