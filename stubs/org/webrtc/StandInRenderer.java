// Part of the stand-ins for WebRTC's SurfaceViewRenderer/TextureViewRenderer (with the SDK
// fork's extra settings): what both renderer views do, since they draw nothing. A frame goes to the renderer
// events, the jank counters and a one-second fps count; the image settings are accepted and have no effect.
package org.webrtc;

import org.webrtc.utils.PerfdogJankCounter;

public interface StandInRenderer extends VideoSink {
    class State {
        final FrameInfoAndEvents frameInfoAndEvents = new FrameInfoAndEvents();
        PerfdogJankCounter recvJankCounter;
        PerfdogJankCounter renderJankCounter;
        private long fpsWindowStartMs;
        private int framesInWindow;
        private int fps;

        synchronized void countFrame(long nowMs) {
            if (nowMs - fpsWindowStartMs >= 1000) {
                fps = fpsWindowStartMs == 0 ? 0 : framesInWindow;
                fpsWindowStartMs = nowMs;
                framesInWindow = 0;
            }
            framesInWindow++;
        }

        synchronized int getFps() {
            return fps;
        }
    }

    State rendererState();

    int getWidth();

    int getHeight();

    void requestLayout();

    @Override
    default void onFrame(VideoFrame frame) {
        State state = rendererState();
        long nowMs = System.currentTimeMillis();
        if (state.recvJankCounter != null) {
            state.recvJankCounter.onFrameRendered(nowMs);
        }
        if (state.renderJankCounter != null) {
            state.renderJankCounter.onFrameRendered(nowMs);
        }
        state.countFrame(nowMs);
        state.frameInfoAndEvents.updateFrameDimensionsAndReportEvents(frame);
    }

    default void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        rendererState().frameInfoAndEvents.setRendererEvents(rendererEvents);
    }

    default void release() {
        rendererState().frameInfoAndEvents.setRendererEvents(null);
    }

    default void releaseEglSurface() {
    }

    /** The direct-surface renderer beside this one; with no decoding here nothing is handed to it. */
    default void setDsSurface(VideoSink dsSurface) {
    }

    default void setUseDirectSurface(boolean useDirectSurface) {
    }

    /** Nothing is drawn, so GL never fails and the callback is never called. */
    default void setErrorCallback(EglRenderer.ErrorCallback errorCallback) {
    }

    default void setScalingType(RendererCommon.ScalingType scalingType) {
        requestLayout();
    }

    default void setJankMeasuringTool(PerfdogJankCounter recvJankCounter, PerfdogJankCounter renderJankCounter) {
        rendererState().recvJankCounter = recvJankCounter;
        rendererState().renderJankCounter = renderJankCounter;
    }

    default int getEglRenderFps() {
        return rendererState().getFps();
    }

    /** Nothing is drawn, so a frame is shown as soon as it arrives. */
    default long getRenderDelayMs() {
        return 0;
    }

    default String getRenderLayout() {
        return "width: " + getWidth() + ",height: " + getHeight();
    }

    default void setImageAdjustable(boolean adjustable) {
    }

    default void setBrightnessRatio(float ratio) {
    }

    default void setContrastRatio(float ratio) {
    }

    default void setSaturationRatio(float ratio) {
    }

    default void setUseTextureCloningFlag(boolean useTextureCloning) {
    }

    default void setFrameInterpolationParameters(boolean enable, int firstInterval, int followingInterval, int topLimit) {
    }

    default void setEglMonochromeOff(boolean monochromeOff) {
    }

    default void setUnsharpMaskEnabled(boolean enabled) {
    }

    default void setUnsharpMaskAmount(float amount) {
    }
}
