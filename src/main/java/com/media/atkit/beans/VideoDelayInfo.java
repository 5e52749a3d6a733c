package com.media.atkit.beans;

/**
 * keyQuality 场景下发的网络延迟与丢包
 */
public class VideoDelayInfo {
    private float netDelay;
    private double packetsLostRate;
    private int videoFps;
    private int bitrate;

    public float getNetDelay() {
        return netDelay;
    }

    public double getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getBitrate() {
        return bitrate;
    }
}
