package com.privilin.hmcp.beans;

import com.privilin.hmcp.rtc.widgets.IRenderView;

/**
 * 截图配置：当前流类型（"RTMP"/"WEBRTC"）与取画面的渲染视图
 */
public class ScreenShotConfig {
    public String streamType;
    public IRenderView rtmpRender;
    public IRenderView rtcRender;

    public ScreenShotConfig setStreamType(String streamType) {
        this.streamType = streamType;
        return this;
    }

    public ScreenShotConfig setRtmpRender(IRenderView rtmpRender) {
        this.rtmpRender = rtmpRender;
        return this;
    }

    public ScreenShotConfig setRtcRender(IRenderView rtcRender) {
        this.rtcRender = rtcRender;
        return this;
    }
}
