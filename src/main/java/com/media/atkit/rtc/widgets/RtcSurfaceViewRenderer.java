package com.media.atkit.rtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.sdk.webrtc.EglBase;
import com.media.sdk.webrtc.GlRectDrawer;
import com.media.sdk.webrtc.RendererCommon;
import com.media.sdk.webrtc.SurfaceEglRenderer;
import com.media.sdk.webrtc.VideoFrame;

/**
 * 云游戏画面的 SurfaceView 渲染视图
 */
public class RtcSurfaceViewRenderer extends SurfaceView implements IRenderView, RendererCommon.RendererEvents {
    private final SurfaceEglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean renderStretch;
    private boolean paused;
    private boolean firstFrameRendered;
    private int videoWidth;
    private int videoHeight;

    public RtcSurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public RtcSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new SurfaceEglRenderer(getClass().getSimpleName());
        getHolder().addCallback(eglRenderer);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, GlRectDrawer drawer) {
        this.rendererEvents = rendererEvents;
        firstFrameRendered = false;
        eglRenderer.init(sharedContext, configAttributes, drawer);
    }

    /**
     * Frames are dropped while paused; the first drawn frame and every size change are reported.
     */
    public void onFrame(VideoFrame frame) {
        if (paused) {
            return;
        }
        eglRenderer.onFrame(frame);
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            onFirstFrameRendered();
        }
        if (frame.getRotatedWidth() != videoWidth || frame.getRotatedHeight() != videoHeight) {
            onFrameResolutionChanged(frame.getRotatedWidth(), frame.getRotatedHeight(), 0);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        post(this::requestLayout);
    }

    public void release() {
        eglRenderer.release();
    }

    public void pauseVideo() {
        paused = true;
    }

    /**
     * Drawing resumes at full rate.
     */
    public void disableFpsReduction() {
        paused = false;
    }

    @Override
    public SurfaceView getView() {
        return this;
    }

    /**
     * A SurfaceView's pixels cannot be read back here, so the callback gets null.
     */
    @Override
    public void frameCapture(FrameCaptureCallback callback) {
        callback.onFrameCapture(null);
    }

    @Override
    public void setRenderStretch(boolean isStretch) {
        renderStretch = isStretch;
        requestLayout();
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    /**
     * Stretched, or before the first frame, the view takes the size it is given. Otherwise it
     * keeps the video's aspect: FIT shrinks one side, FILL and BALANCED grow one side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (!renderStretch && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float videoAspect = videoWidth / (float) videoHeight;
            boolean fit = scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT;
            if ((width / (float) height > videoAspect) == fit) {
                width = Math.round(height * videoAspect);
            } else {
                height = Math.round(width / videoAspect);
            }
        }
        setMeasuredDimension(width, height);
    }
}
