package org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * TextureView that hands a Surface on its SurfaceTexture to a direct-surface decoder. Like
 * SurfaceViewDsRenderer, onFrame draws nothing: it only forwards dimension and first-frame events.
 */
public class TextureViewDsRenderer extends TextureView
    implements TextureView.SurfaceTextureListener, VideoSink, DirectSurfaceHelper {
  private static final String TAG = "TextureViewDsRenderer";

  private final FrameInfoAndEvents frameInfoAndEvents = new FrameInfoAndEvents();
  private Surface mSurface;
  private long directSurfaceRenderDelayMs;

  public TextureViewDsRenderer(Context context) {
    super(context);
    setSurfaceTextureListener(this);
  }

  public void init(RendererCommon.RendererEvents rendererEvents) {
    ThreadUtils.checkIsOnMainThread();
    frameInfoAndEvents.setRendererEvents(rendererEvents);
  }

  public void release() {
    frameInfoAndEvents.setRendererEvents(null);
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
    ThreadUtils.checkIsOnMainThread();
    requestLayout();
  }

  public String getRenderLayout() {
    return "width: " + getWidth() + ",height: " + getHeight();
  }

  public long getRenderDelayMs() {
    return directSurfaceRenderDelayMs;
  }

  @Override
  public void onFrame(VideoFrame frame) {
    frameInfoAndEvents.updateFrameDimensionsAndReportEvents(frame);
  }

  @Override
  public Surface getSurface() {
    return mSurface;
  }

  @Override
  public int getRotateDegree() {
    return 0;
  }

  @Override
  public void setRenderDelayMs(long renderDelayMs) {
    directSurfaceRenderDelayMs = renderDelayMs;
  }

  @Override
  public void releaseFromDirectSurface() {
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    Logging.d(TAG, "onSurfaceTextureAvailable");
    mSurface = new Surface(surfaceTexture);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    Logging.d(TAG, "onSurfaceTextureDestroyed");
    if (mSurface != null) {
      mSurface.release();
      mSurface = null;
    }
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
  }
}
