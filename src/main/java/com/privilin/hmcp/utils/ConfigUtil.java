package com.privilin.hmcp.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.privilin.hmcp.beans.DeviceInfo;

/**
 * 屏幕尺寸、设备信息与网速是否够玩的判断
 */
public class ConfigUtil {
    /**
     * 能流畅游玩的最低有效网速，单位 KB/s（1Mbps）
     */
    private static final int MIN_ALLOWED_SPEED = 125;

    public static void getScreenSize(Context context, Point outSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(outSize);
    }

    public static int getScreenWidth(Context context) {
        Point size = new Point();
        getScreenSize(context, size);
        return size.x;
    }

    public static int getScreenHeight(Context context) {
        Point size = new Point();
        getScreenSize(context, size);
        return size.y;
    }

    /**
     * @param speed 扣除丢帧后的有效网速，单位 KB/s
     */
    public static boolean isAllowedPlay(int speed) {
        return speed >= MIN_ALLOWED_SPEED;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.brand = Build.BRAND;
        deviceInfo.model = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.screenInfo = new DeviceInfo.ScreenInfo();
        deviceInfo.screenInfo.resolution = getScreenWidth(context) + "x" + getScreenHeight(context);
        return deviceInfo;
    }
}
