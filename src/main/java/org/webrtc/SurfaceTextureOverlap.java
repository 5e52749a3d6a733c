/*
 * Copies frames from a SurfaceTexture to an output surface and draws a cycling capture id over
 * some of them. Producers write into the texture that getSurfaceTexture returns. On each
 * frame-available callback, readInput latches the frame into the OES texture under the input EGL
 * context. writeOutput then makes the output context current, draws that texture over the
 * viewport, overlays the id and swaps buffers. Both EGL bases are created from one shared context,
 * which lets the output side sample a texture made on the input side. setTextureSize should come
 * before frames arrive, because the frame and viewport sizes start at zero.
 */
package org.webrtc;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.Surface;

public class SurfaceTextureOverlap implements SurfaceTexture.OnFrameAvailableListener {
  private static final String TAG = "SurfaceTextureOverlap";
  private CaptureIdObserver mCaptureIdObserver;
  private Handler mHandler;
  private EglBase mInputEglBase;
  private EglBase mOutputEglBase;
  private Surface mOutputSurface;
  private final SurfaceTexture mSurfaceTexture;
  private final int mOesTextureId;
  RendererCommon.GlDrawer mDrawer;
  private GlWatermarkDrawer mCaptureIdDrawer;
  private int mFrameWidth;

  private int mFrameHeight;
  private int mViewportX;
  private int mViewportY;

  private int mViewportWidth;
  private int mViewportHeight;
  private boolean mMirror;
  private long mFreezeModeFinishMs;
  private boolean mFreezeMode;
  /**
   * Frames between capture ids. Zero stamps every frame, and the default -1 also stamps every
   * frame, because any int modulo -1 is 0.
   */
  private int mFrameInterval = -1;
  private int mFrameNum;
  /**
   * Last id issued, cycling from 1 to 26; it stays 0 until the first stamped frame.
   */
  private int mCaptreId;
  public interface CaptureIdObserver {
    void onCaptureIdChanged(int captureId);
  }
  public SurfaceTextureOverlap(
          final EglBase.Context sharedContext, SurfaceTexture outSurface, final Handler handler, int frameInterval)
  {
    mHandler = handler;
    mFrameInterval = frameInterval;
    // Create an EGL base with the same context as |sharedContext| to handle texture tasks.
    mInputEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
    // If the pbuffer or makeCurrent fails, the input base is released and nulled.
    // getSurfaceTexture then returns null, readInput does nothing and release frees the output side
    // and the SurfaceTexture.
    try {
      mInputEglBase.createDummyPbufferSurface();
      mInputEglBase.makeCurrent();
    } catch (RuntimeException e) {
      mInputEglBase.release();
      mInputEglBase = null;
    }

    mOesTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    mSurfaceTexture = new SurfaceTexture(this.mOesTextureId);
    setOnFrameAvailableListener(this.mSurfaceTexture, this, (Handler)null);

    mOutputEglBase = EglBase.create(sharedContext, EglBase.CONFIG_RECORDABLE);
    mOutputSurface = new Surface(outSurface);
    mOutputEglBase.createSurface(mOutputSurface);

    mDrawer = new GlRectDrawer();
    mCaptureIdDrawer = new GlWatermarkDrawer();
  }
  public void setCaptureIdObserver(CaptureIdObserver observer) {
    mCaptureIdObserver = observer;
  }
  private static void setOnFrameAvailableListener(SurfaceTexture surfaceTexture, SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
    if (handler != null) {
      surfaceTexture.setOnFrameAvailableListener(listener, handler);
    } else {
      surfaceTexture.setOnFrameAvailableListener(listener);
    }

  }
  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    readInput();
    writeOutput();
  }
  /**
   * Sets the frame size, resets the viewport to cover the whole frame, and sizes the producer's
   * buffers to match.
   */
  public void setTextureSize(int textureWidth, int textureHeight) {
    if (textureWidth <= 0 || textureHeight <= 0 || mSurfaceTexture == null) {
      throw new IllegalArgumentException("Texture width must be positive, but was " + textureWidth);
    } else {
      this.mFrameWidth = textureWidth;
      this.mFrameHeight = textureHeight;
      this.mViewportWidth = textureWidth;
      this.mViewportHeight = textureHeight;
      this.mSurfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
    }
  }
  public void setMirror(boolean mirror) {
    this.mMirror = mirror;
  }
  /**
   * A positive duration keeps the capture id drawn on every frame until that many milliseconds
   * from now; zero or a negative value ends freeze mode at once.
   */
  public void setFreezeModeDuration(long duration) {
    if (duration <= 0) {
      mFreezeMode = false;
    } else {
      this.mFreezeMode = true;
      this.mFreezeModeFinishMs = System.currentTimeMillis() + duration;
    }
  }
  /**
   * Returns null when the input EGL setup failed, so callers get no texture whose frames readInput
   * would ignore.
   */
  public SurfaceTexture getSurfaceTexture() {
    return mInputEglBase != null ? mSurfaceTexture : null;
  }
  private void updateTexImage() {
    // Held on EglBase.lock so the update does not overlap other GL work guarded by the same lock;
    // a failure is only logged, and writeOutput still draws whatever the texture holds.
    synchronized (EglBase.lock) {
      try {
        mSurfaceTexture.updateTexImage();
      } catch (Exception ex) {
        Logging.e(TAG, "updateTexImage error!" + ex.toString());
      }
    }
  }
  //输入换成从surfacetexture读数据
  private void readInput() {
    if (mInputEglBase != null) {
      // updateTexImage must run with the context that owns the OES texture current on this thread.
      mInputEglBase.makeCurrent();
      updateTexImage();
    }
  }
  //输出转成编码器
  private void writeOutput() {
    if (mOutputEglBase == null) {
      return;
    }
    Matrix drawMatrix = new Matrix();
    RendererCommon.convertMatrixFromAndroidGraphicsMatrix(drawMatrix);
    float[] transformMatrix = new float[16];
    mSurfaceTexture.getTransformMatrix(transformMatrix);
    int captureId = -1;
    try {
      mOutputEglBase.makeCurrent();
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      mDrawer.drawOes(this.mOesTextureId, transformMatrix, mFrameWidth, mFrameHeight, mViewportX, mViewportY, mViewportWidth, mViewportHeight);
      // The counter is read and then incremented. Example with interval 3: frames numbered 1, 4, 7
      // and so on match 1 % 3 and get a new id. With interval 1 every frame matches. The zero
      // check avoids dividing by zero.
      if (mFrameInterval == 0 || mFrameNum++ % mFrameInterval == 1 % mFrameInterval) {
        mCaptreId++;
        // Ids wrap from 26 back to 1, so 0 is never issued after the first frame.
        if (mCaptreId >= 27) {
          mCaptreId = 1;
        }
        captureId = mCaptreId;
      }
      // The reset comes after the increment, so the counter restarts at 0 and stays small.
      if (mFrameNum == 1000) {
        mFrameNum = 0;
      }
      // The id box is at the left, at y = height minus 2h, and is w*size*2 wide. Example for a
      // 1280x720 viewport: h = 72, w = 64, y = 576, box width 384. When mirrored, x = -384 + 1280
      // = 896, which puts the box at the right edge.
      int size = 3;
      int h = mViewportHeight / 10;
      int w = mViewportWidth / 20;
      int x = 0;
      int y = mViewportHeight - h * 2;

      if (mMirror) {
        x = x - w * size * 2;
        if (x < 0) {
          x += mViewportWidth;
        }
      }
      // Freeze mode ends here once its deadline has passed, so the frame that crosses the deadline
      // shows no id unless a new one was issued.
      updateMode();
      if (mFreezeMode || captureId >= 0) {
        // In freeze mode, the last id is redrawn on frames that did not get a new one.
        mCaptureIdDrawer.drawCaptureId(mCaptreId, size, x, y, w * size * 2, h, mMirror);
      }

      mOutputEglBase.swapBuffers();
      // The observer gets -1 on frames that received no new id, even when freeze mode redrew the
      // old one.
      if (mCaptureIdObserver != null) {
        mCaptureIdObserver.onCaptureIdChanged(captureId);
      }
    } catch (RuntimeException e) {
      Logging.e(TAG, "encodeTexture failed", e);
    }
  }
  public void release() {
    // When input setup failed or release already ran, texture deletion is skipped; the null check
    // on the output base makes a repeated call do nothing.
    if (mInputEglBase == null) {
      if (mOutputEglBase != null) {
        mSurfaceTexture.release();
        mOutputEglBase.release();
        mOutputEglBase = null;
        mOutputSurface.release();
      }
      return;
    }

    GLES20.glDeleteTextures(1, new int[]{this.mOesTextureId}, 0);
    mSurfaceTexture.release();
    mInputEglBase.release();
    mInputEglBase = null;

    mOutputEglBase.release();
    mOutputEglBase = null;
    mOutputSurface.release();
  }
  private void updateMode() {
    if (mFreezeMode) {
      long current = System.currentTimeMillis();
      if (current >= mFreezeModeFinishMs) {
        mFreezeModeFinishMs = 0;
        mFreezeMode = false;
      }
    }
  }
}
