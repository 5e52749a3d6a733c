package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.privilin.hmcp.business.ResourceManager;

public class DisplayUtil {

    /**
     * 获取系统屏幕旋转方向
     *
     * @param context 上下文
     * @return 设备方向
     */
    public static int getSystemDisplayRotation(Context context) {
        if (context == null) {
            // -1 marks a missing context. Otherwise the value is one of Surface.ROTATION_0 to
            // ROTATION_270 (0 to 3).
            return -1;
        }

        int displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        return displayRotation;
    }

    /**
     * dp 转 px
     *
     * @param context
     * @param dpValue
     */
    public static int dp2px(Context context, int dpValue) {
        // The context argument is not read. Metrics come from ResourceManager's resources.
        Resources resources = ResourceManager.getInstance().getResources();
        //用于显示有关所有信息的通用结构，例如显示显示指标。
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        // Rounds to the nearest pixel, e.g. 16dp at density 2.75 gives 44px.
        return Math.round(dpValue * density);
    }

    /**
     * sp 转 px
     * @param context
     * @param spValue
     */
    public static int sp2px(Context context, int spValue) {
        Resources resources = ResourceManager.getInstance().getResources();
        //用于显示有关所有信息的通用结构，例如显示显示指标。
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float scaledDensity = displayMetrics.scaledDensity;
        // scaledDensity includes the user's font scale, so the result follows that setting.
        return Math.round(spValue * scaledDensity);
    }
}
