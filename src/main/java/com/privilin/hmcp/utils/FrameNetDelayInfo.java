package com.privilin.hmcp.utils;

/**
 * 输入通道 ping2/pong2 得到的服务端与本地时钟差，以及得到它的那次往返耗时和推流开始时间
 */
public class FrameNetDelayInfo {
    private static final FrameNetDelayInfo sInstance = new FrameNetDelayInfo();

    private long clockDiffTime;
    private int pingPongTime;
    private long screenStreamStartTime;
    private boolean resetDiffTime;

    public static FrameNetDelayInfo getInstance() {
        return sInstance;
    }

    public synchronized void setDiffTime(long clockDiffTime, int pingPongTime, long screenStreamStartTime) {
        this.clockDiffTime = clockDiffTime;
        this.pingPongTime = pingPongTime;
        this.screenStreamStartTime = screenStreamStartTime;
        this.resetDiffTime = false;
    }

    public long getClockDiffTime() {
        return clockDiffTime;
    }

    public int getPingPongTime() {
        return pingPongTime;
    }

    public long getScreenStreamStartTime() {
        return screenStreamStartTime;
    }

    public boolean isResetDiffTime() {
        return resetDiffTime;
    }
}
