package com.privilin.hmcp.rtc.widgets.beans;

import com.privilin.hmcp.beans.VideoDelayInfo;

import org.webrtc.haima.HmFrameDelayInfo;

/**
 * WebRTC 播放的帧统计：取自 HmFrameDelayInfo 的一份快照（接收/解码帧率、游戏帧率、码率）
 */
public class RtcVideoDelayInfo extends VideoDelayInfo {
    private final long frameRateOutput;
    private final long frameRateDecode;
    private long realFrameRateOutput;
    private long realFrameRateDecode;
    private int gameRealFps;
    private String boardType;

    public RtcVideoDelayInfo(HmFrameDelayInfo frameDelayInfo, long clockDiffTime, boolean isRelay) {
        frameRateOutput = frameDelayInfo.getFrameRateOutput();
        frameRateDecode = frameDelayInfo.getFrameRateDecode();
        setVideoFps(frameDelayInfo.getGameFps());
        setBitRate(frameDelayInfo.getVideoBitrate());
    }

    public long getFrameRateOutput() {
        return frameRateOutput;
    }

    public long getFrameRateDecode() {
        return frameRateDecode;
    }

    public void setRealFrameRateOutput(long realFrameRateOutput) {
        this.realFrameRateOutput = realFrameRateOutput;
    }

    public void setRealFrameRateDecode(long realFrameRateDecode) {
        this.realFrameRateDecode = realFrameRateDecode;
    }

    public void setGameRealFps(int gameRealFps) {
        this.gameRealFps = gameRealFps;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }
}
