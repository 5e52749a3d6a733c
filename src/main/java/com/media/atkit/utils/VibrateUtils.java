package com.media.atkit.utils;

import com.media.sdk.KeyboardData;

/**
 * 设备振动
 */
public class VibrateUtils {
    /**
     * Mode 0 stops vibrating; any other mode vibrates for endMs - startMs.
     */
    public static void vibrate(int mode, int startMs, int endMs) {
        if (mode == 0 || endMs <= startMs) {
            com.blankj.utilcode.util.VibrateUtils.cancel();
        } else {
            com.blankj.utilcode.util.VibrateUtils.vibrate(endMs - startMs);
        }
    }

    /**
     * 按键反馈：短振一次
     */
    public static void vibrate(KeyboardData keyboardData) {
        com.blankj.utilcode.util.VibrateUtils.vibrate(30);
    }
}
