package com.privilin.hmcp.utils;

/**
 * 摇杆坐标工具：摇杆偏移应落在单位圆内
 */
public class TrackBallUtil {

    /**
     * (x, y) 在单位圆内（含圆上）时返回 true，可直接使用
     */
    public static boolean distencePC(float x, float y) {
        return x * x + y * y <= 1.0F;
    }

    /**
     * 把单位圆外的点沿原方向收回到圆上，返回 {x, y} 的字符串形式
     */
    public static String[] getPCdistence(float x, float y) {
        double distance = Math.sqrt(x * x + y * y);
        return new String[]{String.valueOf((float) (x / distance)), String.valueOf((float) (y / distance))};
    }
}
