package com.privilin.hmcp.utils;

/**
 * 播放各阶段的时间点（毫秒），用于日志
 */
public class TimeUtil {
    public static long StreamUrl;
    public static long MediaCodecCreate;
    public static long FirstFrameArrival;

    public static String logString() {
        return "StreamUrl=" + StreamUrl + ", MediaCodecCreate=" + MediaCodecCreate
                + ", FirstFrameArrival=" + FirstFrameArrival
                + ", streamUrl->firstFrame=" + (FirstFrameArrival - StreamUrl) + "ms";
    }
}
