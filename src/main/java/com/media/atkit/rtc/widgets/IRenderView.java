package com.media.atkit.rtc.widgets;

import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.sdk.webrtc.RendererCommon;

/**
 * 视频渲染视图
 */
public interface IRenderView extends IRenderViewBase {
    void frameCapture(FrameCaptureCallback callback);

    void setRenderStretch(boolean isStretch);

    void setScalingType(RendererCommon.ScalingType scalingType);
}
