package com.privilin.hmcp.rtmp.widgets;

/**
 * 接入方自带的 RTMP 播放器，由 setCustomVideoView 交给播放视图
 */
public interface IHmcpIJKVideoView {
    void startPlay(String videoUrl, String audioUrl);

    void stopPlay();

    void stopPlay(boolean closable, boolean disconnectStream);

    void release();

    void setHmcpIJKVideoViewListener(HmcpIJKVideoViewListener listener);
}
