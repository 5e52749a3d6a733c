package org.webrtc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareStreamingManager {
    private static final String TAG = "ShareStreamingManager";
    /**
     * Volatile is required for the double-checked locking in getInstance() to publish a fully
     * built instance.
     */
    private static volatile ShareStreamingManager mInstance;
    private static final Object sInstanceLock = new Object();
    private volatile KeyFrameRequestCallBack mKeyFrameRequestCallBack;
    private volatile long nativeKeyFrameRequestCallBack;
    /**
     * A single thread runs nativeStart() and nativeStop() one at a time, in the order start() and
     * stop() were called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object stateLock = new Object();
    /**
     * This flag changes on the caller's thread before the native work is queued. It reflects the
     * requested state, not whether nativeStart() has finished.
     */
    private volatile boolean isActive = false;


    private static native void nativeStart();
    private static native void nativeStop();
    private static native long nativeCreateKeyFrameRequestCallBack(ShareStreamingManager owner);
    private static native void nativeSetKeyFrameRequestCallBack(long callBackPtrId);
    private static native void nativeClearKeyFrameRequestCallBack();

    public interface KeyFrameRequestCallBack {
        void onKeyFrameRequested();
    }

    private ShareStreamingManager() {
    }

    public static ShareStreamingManager getInstance() {
        if (mInstance == null) {
            synchronized (sInstanceLock) {
                if (mInstance == null) {
                    mInstance = new ShareStreamingManager();
                }
            }
        }
        return mInstance;
    }

    public void setKeyFrameRequestCallBack(KeyFrameRequestCallBack keyFrameRequestCallBack) {
        if (keyFrameRequestCallBack == null) {
            Logging.e(TAG, "setKeyFrameRequestCallBack failed, callback is null");
            return;
        }

        // Quick check: must be active before setting a callback
        long oldCallBackId;
        synchronized (stateLock) {
            if (!isActive) {
                Logging.e(TAG, "setKeyFrameRequestCallBack failed, ShareStreamingManager is not active. Please call start() first.");
                return;
            }
            // The old id is read under the lock, but the native calls below are made outside it.
            oldCallBackId = nativeKeyFrameRequestCallBack;
        }
        
        // Clear old callback if exists (outside synchronized block to avoid blocking stateLock)
        if (oldCallBackId != 0L) {
            Logging.w(TAG, "Replacing existing callback, clearing old one first");
            // The previous native callback is cleared before a new one is created.
            nativeClearKeyFrameRequestCallBack();
        }
        
        // Create native callback (no need for synchronization here as we just create a new object)
        long callBackId = nativeCreateKeyFrameRequestCallBack(this);
        if (callBackId == 0L) {
            Logging.e(TAG, "setKeyFrameRequestCallBack failed, failed to create native callback");
            return;
        }
        
        // Set the callback in native layer
        nativeSetKeyFrameRequestCallBack(callBackId);
        
        // Now set Java-side state atomically with one more state check
        synchronized (stateLock) {
            // Checked again because stop() may have run since the first check. In that case the
            // new callback is cleared in the native layer and not recorded in the Java fields.
            if (!isActive) {
                Logging.e(TAG, "setKeyFrameRequestCallBack failed, ShareStreamingManager is not active");
                nativeClearKeyFrameRequestCallBack();
                return;
            }
            mKeyFrameRequestCallBack = keyFrameRequestCallBack;
            nativeKeyFrameRequestCallBack = callBackId;
        }
    }

    public void clearKeyFrameRequestCallBack() {
        // Check state and set Java-side state atomically
        long callBackId;
        synchronized (stateLock) {
            if (!isActive) {
                Logging.e(TAG, "clearKeyFrameRequestCallBack failed, ShareStreamingManager is not active");
                return;
            }
            
            // The id is read and both fields are zeroed in one step, so a concurrent stop() sees 0
            // and skips its own native clear.
            callBackId = nativeKeyFrameRequestCallBack;
            mKeyFrameRequestCallBack = null;
            nativeKeyFrameRequestCallBack = 0L;
        }

        // Only clear native callback if it exists
        if (callBackId != 0L) {
            nativeClearKeyFrameRequestCallBack();
        }
    }

    public void start() {
        // Set state immediately to prevent race conditions with callbacks
        synchronized (stateLock) {
            if (isActive) {
                Logging.d(TAG, "Share streaming is already active, skipping start");
                return;
            }
            isActive = true;
        }
        
        executor.execute(() -> {
            try {
                Logging.d(TAG, "Starting share streaming");
                nativeStart();
                Logging.d(TAG, "Share streaming started successfully");
            } catch (Exception e) {
                Logging.e(TAG, "Error starting share streaming: " + e.getMessage());
                // Resetting the flag lets start() be called again. Only an Exception is caught
                // here.
                synchronized (stateLock) {
                    isActive = false; // Reset on error
                }
            }
        });
    }

    public void stop() {
        // Set state immediately to prevent new callbacks
        synchronized (stateLock) {
            if (!isActive) {
                Logging.d(TAG, "Share streaming is not active, skipping stop");
                return;
            }
            isActive = false;
        }
        
        executor.execute(() -> {
            try {
                Logging.d(TAG, "Stopping share streaming");
                
                // Clear callback before stopping native layer
                long callBackId;
                // This runs after any start task queued earlier, and reads and zeroes the callback
                // fields under the same lock used by set and clear.
                synchronized (stateLock) {
                    callBackId = nativeKeyFrameRequestCallBack;
                    mKeyFrameRequestCallBack = null;
                    nativeKeyFrameRequestCallBack = 0L;
                }
                
                if (callBackId != 0L) {
                    nativeClearKeyFrameRequestCallBack();
                }
                
                nativeStop();
                Logging.d(TAG, "Share streaming stopped successfully");
            } catch (Exception e) {
                Logging.e(TAG, "Error stopping share streaming: " + e.getMessage());
            }
        });
    }

    /**
     * Called from native
     */
    public void onKeyFrameRequested() {
        // The volatile field is read once into a local, so a concurrent clear cannot null it
        // between the check and the call.
        KeyFrameRequestCallBack callback = mKeyFrameRequestCallBack;
        if (callback != null) {
            try {
                callback.onKeyFrameRequested();
            } catch (Exception e) {
                Logging.e(TAG, "Error in onKeyFrameRequested: " + e.getMessage());
            }
        } else {
            Logging.w(TAG, "onKeyFrameRequested called but no callback is set");
        }
    }
}
