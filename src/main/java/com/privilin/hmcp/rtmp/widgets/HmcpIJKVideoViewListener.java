package com.privilin.hmcp.rtmp.widgets;

/**
 * 自定义播放器（IHmcpIJKVideoView）的播放事件
 */
public interface HmcpIJKVideoViewListener {
    void onFirstFrameArrival();

    void onError();

    void onPlayerRelease();

    void onPlayerStop();
}
