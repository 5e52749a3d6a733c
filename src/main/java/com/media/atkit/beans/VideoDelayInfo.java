package com.media.atkit.beans;

/**
 * keyQuality 场景下发的网络延迟与丢包
 */
public class VideoDelayInfo {
    private float netDelay;
    private double packetsLostRate;

    public float getNetDelay() {
        return netDelay;
    }

    public double getPacketsLostRate() {
        return packetsLostRate;
    }
}
