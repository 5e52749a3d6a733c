package com.privilio.keyboard.sa.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 布局单位（横屏 667x375）与屏幕像素之间的换算
 */
public class AppSizeUtils {
    private static final float DESIGN_WIDTH = 667f;
    private static final float DESIGN_HEIGHT = 375f;
    public static int navigationBarHeight = 0;
    private static int screenWidth = 667;
    private static int screenHeight = 375;

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static void overrideScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static float convertLeftSize(int left) {
        return left * (screenWidth - navigationBarHeight) / DESIGN_WIDTH;
    }

    public static float convertTopSize(int top) {
        return top * screenHeight / DESIGN_HEIGHT;
    }

    public static int reconvertLeftSize(int x) {
        return Math.round(x * DESIGN_WIDTH / (screenWidth - navigationBarHeight));
    }

    public static int reconvertTopSize(int y) {
        return Math.round(y * DESIGN_HEIGHT / screenHeight);
    }
}
