package com.privilin.hmcp.listeners;

/**
 * 底层播放器（RTC/RTMP）向视图回报的播放事件
 */
public interface HmcpVideoPlayerListener {
    void onError(int what, int extra);

    void onFirstFrameArrival();

    void onPlayerStop();

    void onPlayerRelease();
}
