/*
 * A SurfaceView that does no drawing of its own: it hands its Surface to a direct renderer through
 * getSurface and keeps the view's layout in step with the video. Frames passed to onFrame only
 * record a render timestamp for the delay callback and update dimensions in FrameInfoAndEvents.
 * FrameInfoAndEvents calls back onFirstFrameRendered and onFrameResolutionChanged here. Those
 * methods forward to the client's events and, on the main thread, store the rotated frame size
 * used to choose a fixed surface size. Measurement is delegated to MeasureHelper, with width and
 * height swapped for quarter-turn rotations. Layout and surface work must run on the main thread.
 */
package org.webrtc;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceViewDsRenderer extends SurfaceView
        implements SurfaceHolder.Callback, VideoSink, RendererCommon.RendererEvents, DirectSurfaceHelper {
  private static final String TAG = "SurfaceViewDsRenderer";

  // Cached resource name.
  private final String resourceName;
  private final boolean uiThreadTestsEnable = false;

  private RendererCommon.RendererEvents rendererEvents;

  private final FrameInfoAndEvents frameInfoAndEvents = new FrameInfoAndEvents();

  private int rotatedFrameWidth;
  private int rotatedFrameHeight;
  private boolean enableFixedSize;
  private int surfaceWidth;
  private int surfaceHeight;

  private FrameRenderDelayCallback frameRenderDelayCallback;
  /**
   * Static, so one lock guards the delay callback of every instance; onFrame, setFrameCallback and
   * release all take it.
   */
  public static final Object frameRenderDelayLock = new Object();
  private long directSurfaceRenderDelayMs;

  /**
   * Read only by onMeasure and set by setVideoRotation; it is a separate field from the public
   * rotateDegree that setRotateLayout validates.
   */
  private int mRotateDegree;  //0  90  180  270
  private MeasureHelper mMeasureHelper;

  public SurfaceViewDsRenderer(Context context) {
    super(context);
    this.resourceName = this.getResourceName();
    this.getHolder().addCallback(this);
    mMeasureHelper = new MeasureHelper(this);
    mRotateDegree = 0;
  }

  public SurfaceViewDsRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.resourceName = this.getResourceName();
    this.getHolder().addCallback(this);
    mMeasureHelper = new MeasureHelper(this);
    mRotateDegree = 0;
  }

  /**
   * Must run on the main thread. Registers this view as the listener of frameInfoAndEvents, so
   * events pass through here before reaching the client. Clearing the rotated size keeps the
   * surface sized from layout until a resolution arrives.
   */
  public void init(RendererCommon.RendererEvents rendererEvents) {
    ThreadUtils.checkIsOnMainThread();
    this.rendererEvents = rendererEvents;
    this.rotatedFrameWidth = 0;
    this.rotatedFrameHeight = 0;
    this.frameInfoAndEvents.setRendererEvents(this);
  }

  /**
   * Detaches the client callback under the shared lock, so a concurrent onFrame cannot push a time
   * to it afterwards.
   */
  public void release() {
    synchronized (frameRenderDelayLock) {
      if (this.frameRenderDelayCallback != null) {
        this.frameRenderDelayCallback.setFrameCallback(null);
        this.frameRenderDelayCallback = null;
      }
    }
  }

  @Override
  public void releaseFromDirectSurface() {

  }

  /**
   * An existing wrapper is reused when the callback is replaced. Null detaches and drops the
   * wrapper, after which onFrame records no times.
   */
  public void setFrameCallback(EglRenderer.FrameCallback callback) {
    synchronized (frameRenderDelayLock) {
      FrameRenderDelayCallback delayCallback = this.frameRenderDelayCallback;
      if (callback != null) {
        if (delayCallback == null) {
          delayCallback = new FrameRenderDelayCallback();
        }
        delayCallback.setFrameCallback(callback);
        this.frameRenderDelayCallback = delayCallback;
      } else {
        if (delayCallback != null) {
          delayCallback.setFrameCallback(null);
        }
        this.frameRenderDelayCallback = null;
      }
    }
  }

  /**
   * Returns the last value given to setRenderDelayMs; this class does not compute it.
   */
  public long getRenderDelayMs() {
    return directSurfaceRenderDelayMs;
  }

  public void takeSnapshot(float scale, RenderViewSnapshotHelper.SnapshotCallback callback) {
    RenderViewSnapshotHelper.snapshotSurfaceView(this, scale, callback);
  }
  // ---- Methods for SurfaceView.

  public void setEnableHardwareScaler(boolean enableHardwareScaler) {
    ThreadUtils.checkIsOnMainThread();
    this.enableFixedSize = enableHardwareScaler;
    updateSurfaceSize();
  }

  /**
   * 设置SurfaceView旋转角度，只支持0，90，180，270，其他暂时不支持。
   * @param rotateDegree
   * @return 设置是否成功
   */
  public boolean setRotateLayout(int rotateDegree) {
    // Only 0, 90, 180 and 270 are stored; any other value is logged and leaves rotateDegree
    // unchanged. The event is recorded before the check, so rejected values are recorded too.
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13283, "setRotateLayout:" + rotateDegree);
    if ((rotateDegree != 0) && (rotateDegree != 90) && (rotateDegree != 180) && (rotateDegree != 270) ) {
      logD("rotate degree is only 0, 90, 180, 270, but input " + rotateDegree);
      return false;
    }

    this.rotateDegree = rotateDegree;
    return true;
  }

  // ---- Methods for rendering implementation.
  public void setScalingType(RendererCommon.ScalingType scalingType) {
    ThreadUtils.checkIsOnMainThread();
    this.requestLayout();
  }

  public void setScalingType(
          RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
    ThreadUtils.checkIsOnMainThread();
    this.requestLayout();
  }

  /**
   * Stamps the wall-clock time at which the frame arrived, then lets frameInfoAndEvents detect the
   * first frame and any size change.
   */
  public void onFrame(final VideoFrame frame) {
    synchronized (frameRenderDelayLock) {
      FrameRenderDelayCallback frameRenderDelayCallback = this.frameRenderDelayCallback;
      if (frameRenderDelayCallback != null) {
        long renderedTimeMs = System.currentTimeMillis();
        frameRenderDelayCallback.pushRenderedTime(renderedTimeMs);
      }
    }
    this.frameInfoAndEvents.updateFrameDimensionsAndReportEvents(frame);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    ThreadUtils.checkIsOnMainThread();
    // The helper computes the size from the video size and rotation given through setVideoSize and
    // setVideoRotation.
    mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
    // A quarter turn, 90 or 270, swaps the measured width and height. Other values keep the
    // helper's order.
    int rotate = mRotateDegree;
    if (rotate == 90 || rotate == 270) {
      setMeasuredDimension(mMeasureHelper.getMeasuredHeight(), mMeasureHelper.getMeasuredWidth());
    } else {
      setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }
  }

  // Update the render and the surface necessary.
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Caches the laid-out size for getRenderLayout and records it as an event only when the bounds
    // changed. It then reapplies the surface size against the new view size.
    ThreadUtils.checkIsOnMainThread();
    this.viewWidth = (right-left);
    this.viewHeight = (bottom - top);
    if (changed) {
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13283,"onLayout: " + this.getRenderLayout());
    }

    this.updateSurfaceSize();
  }

  private void updateSurfaceSize() {
    ThreadUtils.checkIsOnMainThread();
    // A fixed size is used only when the hardware scaler is on and both the frame and view sizes
    // are known. The surface keeps the view's aspect ratio at no more than frame resolution,
    // capped by the view size. Example: view 1080x1920 (ratio 0.5625) and frame 1280x720 (ratio
    // 1.78). The frame is wider, so the surface is 720*0.5625 by 720, that is 405x720.
    if (this.enableFixedSize && this.rotatedFrameWidth != 0 && this.rotatedFrameHeight != 0 && this.getWidth() != 0 && this.getHeight() != 0) {
      float layoutAspectRatio = (float)this.getWidth() / (float)this.getHeight();
      float frameAspectRatio = (float)this.rotatedFrameWidth / (float)this.rotatedFrameHeight;
      int drawnFrameWidth;
      int drawnFrameHeight;
      if (frameAspectRatio > layoutAspectRatio) {
        drawnFrameWidth = (int)(this.rotatedFrameHeight * layoutAspectRatio);
        drawnFrameHeight = this.rotatedFrameHeight;
      } else {
        drawnFrameWidth = this.rotatedFrameWidth;
        drawnFrameHeight = (int)(this.rotatedFrameWidth / layoutAspectRatio);
      }
      int width = Math.min(this.getWidth(), drawnFrameWidth);
      int height = Math.min(this.getHeight(), drawnFrameHeight);
      logD("updateSurfaceSize. Layout size: " + this.getWidth() + "x" + this.getHeight() + ", frame size: " + this.rotatedFrameWidth + "x" + this.rotatedFrameHeight + ", requested surface size: " + width + "x" + height + ", old surface size: " + this.surfaceWidth + "x" + this.surfaceHeight);
      // Only a change in size reaches the holder, so repeated layouts do not call setFixedSize
      // again.
      if (width != this.surfaceWidth || height != this.surfaceHeight) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.getHolder().setFixedSize(width, height);
      }
    } else {
      // Zeroing the cache makes the next fixed-size pass call setFixedSize even when the size
      // equals the old one.
      this.surfaceHeight = 0;
      this.surfaceWidth = 0;
      this.getHolder().setSizeFromLayout();
    }

  }

  public void surfaceCreated(final SurfaceHolder holder) {
    ThreadUtils.checkIsOnMainThread();
    // A new surface starts at layout size, so the cache is cleared to make updateSurfaceSize
    // reapply any fixed size to it.
    this.surfaceHeight = 0;
    this.surfaceWidth = 0;
    this.updateSurfaceSize();

    Logging.d(TAG, "surfaceCreated");
    // Cached for getSurface and cleared in surfaceDestroyed, so getSurface returns null while no
    // surface exists.
    mSurface = holder.getSurface();
  }

  @Override
  public Surface getSurface() {
    return mSurface;
  }

  @Override
  public int getRotateDegree() {
    return this.rotateDegree;
  }

  @Override
  public void setRenderDelayMs(long renderDelayMs) {
    this.directSurfaceRenderDelayMs = renderDelayMs;
  }

  public Surface mSurface;

  public void surfaceDestroyed(SurfaceHolder holder) {
    ThreadUtils.checkIsOnMainThread();

    Logging.d(TAG, "surfaceDestroyed");
    mSurface = null;
    Logging.d(TAG, "surfaceDestroyed done");
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }
  public String getRenderLayout() {
    return "width: " + viewWidth + ",height: " + viewHeight;
  }
  // Cached view and surface layout information.
  private int viewWidth;
  private int viewHeight;
  public int rotateDegree;

  // ---- Private helper methods.
  private String getResourceName() {
    try {
      // Views without a resource entry throw here; the fallback keeps construction working and
      // only affects the log prefix.
      return this.getResources().getResourceEntryName(this.getId());
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }

  // ---- Implementation of RendererEvents.
  public void onFirstFrameRendered() {
    if (this.rendererEvents != null) {
      this.rendererEvents.onFirstFrameRendered();
    }

  }

  public void onFrameResolutionChanged(final int videoWidth, final int videoHeight, final int rotation) {
    if (this.rendererEvents != null) {
      this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
    }
    // Any rotation other than 0 or 180 swaps the frame's sides; for example, 640x480 at 90 becomes
    // 480x640.
    final int rotatedWidth = (rotation == 0 || rotation == 180) ? videoWidth : videoHeight;
    final int rotatedHeight = (rotation == 0 || rotation == 180) ? videoHeight : videoWidth;
    // Events may arrive off the main thread, and updateSurfaceSize checks that it runs on the main
    // thread, so the update is posted there unless the call is already on it.
    this.postOrRun(new Runnable() {
      @Override
      public void run() {
        updateRotatedFrameSize(rotatedWidth, rotatedHeight);
      }
    });
  }

  private void updateRotatedFrameSize(int rotatedWidth, int rotatedHeight) {
    this.rotatedFrameWidth = rotatedWidth;
    this.rotatedFrameHeight = rotatedHeight;
    this.updateSurfaceSize();
    this.requestLayout();
  }

  private void postOrRun(Runnable runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      runnable.run();
    } else {
      this.post(runnable);
    }

  }

  private void logD(String string) {
    Logging.d(TAG, this.resourceName + ": " + string);
  }

  /**
   * Sets both rotation fields. rotateDegree changes only if setRotateLayout accepts the value,
   * while mRotateDegree and the helper take the value as given.
   */
  public void setVideoRotation(int mRotationDegrees){
    setRotateLayout(mRotationDegrees);
    mRotateDegree = mRotationDegrees;
    mMeasureHelper.setVideoRotation(mRotationDegrees);
  }

  public void setVideoSize(int mVideoWidth, int mVideoHeight) {
    // Non-positive sizes are ignored, leaving the helper's previous size and the layout unchanged.
    if (mVideoWidth > 0 && mVideoHeight > 0) {
      mMeasureHelper.setVideoSize(mVideoWidth, mVideoHeight);
      requestLayout();
    }
  }
}
