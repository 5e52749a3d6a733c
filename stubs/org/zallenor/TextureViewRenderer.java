// Stand-in for WebRTC's TextureViewRenderer (renamed org.zallenor, with the SDK fork's extra settings): a
// TextureView that accepts frames and reports renderer events, fps and janks; it draws nothing, so the image
// settings are accepted and have no effect.
package org.zallenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import org.zallenor.utils.PerfdogJankCounter;

public class TextureViewRenderer extends TextureView implements VideoSink {
    private final RendererStats stats = new RendererStats();

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        stats.frameInfoAndEvents.setRendererEvents(rendererEvents);
    }

    public void release() {
        stats.frameInfoAndEvents.setRendererEvents(null);
    }

    public void releaseEglSurface() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        stats.onFrame(frame);
    }

    /** The direct-surface renderer beside this one; with no decoding here nothing is handed to it. */
    public void setDsSurface(VideoSink dsSurface) {
    }

    public void setUseDirectSurface(boolean useDirectSurface) {
    }

    /** Nothing is drawn, so GL never runs out of memory and the callback is never called. */
    public void setErrorCallback(EglRenderer.ErrorCallback errorCallback) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        requestLayout();
    }

    public void setJankMeasuringTool(PerfdogJankCounter recvJankCounter, PerfdogJankCounter renderJankCounter) {
        stats.recvJankCounter = recvJankCounter;
        stats.renderJankCounter = renderJankCounter;
    }

    public int getEglRenderFps() {
        return stats.getFps();
    }

    /** Nothing is drawn, so a frame is shown as soon as it arrives. */
    public long getRenderDelayMs() {
        return 0;
    }

    public String getRenderLayout() {
        return "width: " + getWidth() + ",height: " + getHeight();
    }

    public void setImageAdjustable(boolean adjustable) {
    }

    public void setBrightnessRatio(float ratio) {
    }

    public void setContrastRatio(float ratio) {
    }

    public void setSaturationRatio(float ratio) {
    }

    public void setUseTextureCloningFlag(boolean useTextureCloning) {
    }

    public void setFrameInterpolationParameters(boolean enable, int firstInterval, int followingInterval, int topLimit) {
    }

    public void setEglMonochromeOff(boolean monochromeOff) {
    }

    public void setUnsharpMaskEnabled(boolean enabled) {
    }

    public void setUnsharpMaskAmount(float amount) {
    }
}
