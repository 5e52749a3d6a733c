package com.privilin.hmcp.beans;

/**
 * 视频延迟信息
 */
public class VideoDelayInfo {
    private long videoFps;
    private long bitRate;
    /** 网络延迟（毫秒） */
    private int netDelay;

    public int getNetDelay() {
        return netDelay;
    }

    public long getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(long videoFps) {
        this.videoFps = videoFps;
    }

    public void setBitRate(long bitRate) {
        this.bitRate = bitRate;
    }
}
