package com.privilin.hmcp.utils;

import com.privilin.hmcp.beans.FrameDelayInfo;

/**
 * 播放器底层回调 Java 的桥：帧延迟统计、首帧渲染通知，以及下发帧延迟毫秒数与 ijk 日志开关
 */
public class CcallJava {
    private static OnFrameDelayListener sOnFrameDelayListener;
    private static int sFrameDelayMillis;
    private static boolean sIjkplayLog;

    public interface OnFrameDelayListener {
        void onFrameDelay(int playDelay, int percent, int droppedFrames, float dropRate);

        void reportFrameDelayInfo(String frameDelayInfo);

        void onFirstFrameArrival();

        void notifyStasticInfo(int statisticsType, long value, String dataToApp);
    }

    /**
     * RTMP 播放器另收逐帧延迟明细
     */
    public interface RtmpOnFrameDelayListener extends OnFrameDelayListener {
        void notifyRtmpFrameDelayInfo(FrameDelayInfo frameDelayInfo);
    }

    public static void setOnFrameDelayListener(OnFrameDelayListener listener) {
        sOnFrameDelayListener = listener;
    }

    /**
     * @return 生效的帧延迟毫秒数
     */
    public static String setFrameDelayMillis(int frameDelayMillis) {
        sFrameDelayMillis = frameDelayMillis;
        return String.valueOf(sFrameDelayMillis);
    }

    public static void setIjkplayLog(boolean enable) {
        sIjkplayLog = enable;
    }

    /**
     * @return 此刻的帧延迟统计
     */
    public FrameDelayInfo getFrameDelayInfoNow() {
        return new FrameDelayInfo();
    }

    /**
     * 首帧渲染完成，转给当前监听者
     */
    public static void notifyFirstFrameRendering() {
        OnFrameDelayListener listener = sOnFrameDelayListener;
        if (listener != null) {
            listener.onFirstFrameArrival();
        }
    }
}
