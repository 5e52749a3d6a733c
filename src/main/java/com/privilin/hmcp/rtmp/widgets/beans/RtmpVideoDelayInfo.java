package com.privilin.hmcp.rtmp.widgets.beans;

import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;

/**
 * RTMP（ijk）播放的帧统计：接收帧数、解码帧数与解码方式
 */
public class RtmpVideoDelayInfo extends VideoDelayInfo {
    private long receiveFrames;
    private long decodeFrames;
    private int decodeType;

    public RtmpVideoDelayInfo(FrameDelayInfo frameDelayInfo) {
    }

    public long getReceiveFrames() {
        return receiveFrames;
    }

    public long getDecodeFrames() {
        return decodeFrames;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }
}
