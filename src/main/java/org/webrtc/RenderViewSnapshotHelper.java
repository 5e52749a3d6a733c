package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Helper class for taking snapshots of SurfaceViewRenderer and TextureViewRenderer.
 *
 * SurfaceViewRenderer is backed by a Surface (not SurfaceTexture), so
 * {@code TextureView.getBitmap()} cannot read pixels from it. Instead, we use
 * {@code PixelCopy} which copies the surface contents asynchronously.
 *
 * TextureViewRenderer is backed by a SurfaceTexture, so {@code TextureView.getBitmap()} works
 * directly on the main thread.
 */
public class RenderViewSnapshotHelper {
  private static final String TAG = "RenderViewSnapshotHelper";

  public static final int ERROR_NONE = 0;
  public static final int ERROR_UNSUPPORTED = 1;
  public static final int ERROR_INVALID_SURFACE = 2;
  public static final int ERROR_NO_DATA = 3;
  public static final int ERROR_OOM = 4;
  public static final int ERROR_UNKNOWN = 5;

  public interface SnapshotCallback {
    /**
     * Called with the snapshot result.
     * @param bitmap the snapshot bitmap, or null on failure
     * @param errorCode ERROR_NONE on success, or a non-zero error code on failure
     */
    void onSnapshot(Bitmap bitmap, int errorCode);
  }

  /**
   * Guards the lazy creation of snapshotHandler so concurrent first calls start only one
   * HandlerThread.
   */
  private static final Object handlerLock = new Object();
  private static Handler snapshotHandler;

  /**
   * Check whether a SurfaceViewRenderer can be snapshotted.
   * Requires the surface to be valid and the view to have non-zero dimensions.
   */
  public static boolean canSnapshotSurfaceView(SurfaceView surfaceView) {
    if (surfaceView == null) {
      return false;
    }
    if (surfaceView.getWidth() <= 0 || surfaceView.getHeight() <= 0) {
      return false;
    }
    Surface surface = surfaceView.getHolder().getSurface();
    return surface != null && surface.isValid();
  }

  /**
   * Check whether a TextureViewRenderer can be snapshotted.
   */
  public static boolean canSnapshotTextureView(TextureView textureView) {
    if (textureView == null) {
      return false;
    }
    return textureView.isAvailable() && textureView.getWidth() > 0 && textureView.getHeight() > 0;
  }

  /**
   * Take a snapshot of a SurfaceViewRenderer using PixelCopy.
   *
   * @param surfaceView the SurfaceViewRenderer to snapshot
   * @param scale scaling factor (1.0 = original size, 0.5 = half size)
   * @param callback callback invoked when done; for a completed copy it runs on the
   *     snapshot handler thread
   */
  public static void snapshotSurfaceView(
      SurfaceView surfaceView, float scale, SnapshotCallback callback) {
    if (!canSnapshotSurfaceView(surfaceView)) {
      Logging.w(TAG, "snapshotSurfaceView: no valid surface");
      // In this path and the allocation-failure path, the callback runs synchronously on the
      // calling thread. Only a finished PixelCopy reports on the snapshot handler thread.
      callback.onSnapshot(null, ERROR_INVALID_SURFACE);
      return;
    }

    // Create the bitmap on the current thread, checking for OOM
    final Bitmap bitmap = createTargetBitmap(
        surfaceView.getWidth(), surfaceView.getHeight(), scale, callback);
    if (bitmap == null) {
      return; // callback already invoked with ERROR_OOM
    }

    try {
      PixelCopy.request(surfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int copyResult) {
          if (copyResult == PixelCopy.SUCCESS) {
            // On success the caller owns the bitmap and is responsible for recycling it.
            callback.onSnapshot(bitmap, ERROR_NONE);
          } else {
            // The bitmap never reaches the caller on failure, so it is recycled here.
            bitmap.recycle();
            Logging.w(TAG, "snapshotSurfaceView: PixelCopy failed, result=" + copyResult);
            // ERROR_NO_DATA when PixelCopy can't read any data,
            // ERROR_UNKNOWN for all other PixelCopy results.
            int mappedError = ERROR_UNKNOWN;
            if (copyResult == PixelCopy.ERROR_SOURCE_NO_DATA) {
              mappedError = ERROR_NO_DATA;
            }
            callback.onSnapshot(null, mappedError);
          }
        }
      }, getSnapshotHandler());
    } catch (Exception e) {
      // If request() throws, the listener never runs, so the bitmap is released and the failure is
      // reported here.
      bitmap.recycle();
      Logging.e(TAG, "snapshotSurfaceView: PixelCopy request failed", e);
      callback.onSnapshot(null, ERROR_INVALID_SURFACE);
    }
  }

  /**
   * Take a snapshot of a TextureViewRenderer using TextureView.getBitmap().
   *
   * @param textureView the TextureView to snapshot
   * @param scale scaling factor (1.0 = original size, 0.5 = half size)
   * @param callback callback invoked with the snapshot result
   */
  public static void snapshotTextureView(
      TextureView textureView, float scale, SnapshotCallback callback) {
    if (textureView == null) {
      callback.onSnapshot(null, ERROR_INVALID_SURFACE);
      return;
    }

    // getBitmap() must run on the main thread, so the call re-posts itself to the view. On the
    // main thread the whole snapshot completes before this method returns.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      boolean posted = textureView.post(() -> snapshotTextureView(textureView, scale, callback));
      // If post() returns false nothing will run later, so the failure is reported on the calling
      // thread.
      if (!posted) {
        callback.onSnapshot(null, ERROR_INVALID_SURFACE);
      }
      return;
    }

    if (!canSnapshotTextureView(textureView)) {
      Logging.w(TAG, "snapshotTextureView: view not available");
      callback.onSnapshot(null, ERROR_INVALID_SURFACE);
      return;
    }

    // Create the target bitmap, checking for OOM
    Bitmap targetBitmap = createTargetBitmap(
        textureView.getWidth(), textureView.getHeight(), scale, callback);
    if (targetBitmap == null) {
      return; // callback already invoked with ERROR_OOM
    }

    // TextureView.getBitmap(Bitmap) reuses the provided bitmap
    Bitmap bitmap;
    try {
      bitmap = textureView.getBitmap(targetBitmap);
    } catch (Throwable e) {
      // Catch Throwable (not just Exception) so that Error types such as
      // OutOfMemoryError are handled too.
      targetBitmap.recycle();
      Logging.e(TAG, "snapshotTextureView: getBitmap failed", e);
      callback.onSnapshot(null, ERROR_UNKNOWN);
      return;
    }
    // A null result is reported as no data rather than as an exception.
    if (bitmap == null) {
      targetBitmap.recycle();
      callback.onSnapshot(null, ERROR_NO_DATA);
      return;
    }

    // Handle rotation if the view has been rotated
    int rotation = Math.round(textureView.getRotation());
    // The rotation is rounded to whole degrees first. Any multiple of 360 skips the extra copy; in
    // Java -360 % 360 is 0, and 359.6 rounds to 360.
    if (rotation % 360 != 0) {
      try {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source itself, so the source is recycled only when a new
        // bitmap came back.
        if (rotated != bitmap) {
          bitmap.recycle();
        }
        bitmap = rotated;
      } catch (Throwable e) {
        // Catch Throwable (not just Exception) so that Error types such as
        // OutOfMemoryError are handled too.
        bitmap.recycle();
        Logging.e(TAG, "snapshotTextureView: rotate failed", e);
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13498, "view snapshot rotate failed");
        callback.onSnapshot(null, ERROR_OOM);
        return;
      }
    }

    callback.onSnapshot(bitmap, ERROR_NONE);
  }

  /**
   * Create a target bitmap for snapshot at the given scale.
   * Returns null and invokes callback with ERROR_OOM if allocation fails.
   */
  private static Bitmap createTargetBitmap(
      int viewWidth, int viewHeight, float scale, SnapshotCallback callback) {
    // Each side is at least 1 pixel. For example, 1280x720 at scale 0.5 gives 640x360, while 100
    // px at scale 0.001 rounds to 0 and is raised to 1.
    int targetWidth = Math.max(1, Math.round(viewWidth * scale));
    int targetHeight = Math.max(1, Math.round(viewHeight * scale));
    try {
      return Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
    } catch (Throwable e) {
      Logging.e(
          TAG, "createTargetBitmap failed: " + targetWidth + "x" + targetHeight, e);
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13498, "view snapshot createBitmap failed");
      callback.onSnapshot(null, ERROR_OOM);
      return null;
    }
  }

  private static Handler getSnapshotHandler() {
    synchronized (handlerLock) {
      if (snapshotHandler == null) {
        // One thread serves every snapshot and is never quit, so it lives for the rest of the
        // process.
        HandlerThread thread = new HandlerThread("RenderViewSnapshot");
        thread.start();
        snapshotHandler = new Handler(thread.getLooper());
      }
      return snapshotHandler;
    }
  }
}
