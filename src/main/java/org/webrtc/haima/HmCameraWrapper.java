package org.webrtc.haima;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;

import org.webrtc.Logging;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.listeners.HmPermissionChecker;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Holds the activity the camera and microphone belong to, and asks the host app about and for
 * their permissions.
 */
public class HmCameraWrapper {
    private static final String TAG = "HmCameraWrapper";
    private static final HmCameraWrapper sInstance = new HmCameraWrapper();

    private WeakReference<Activity> mActivityRef;
    private CameraConfig mCameraConfig;
    private HmPermissionChecker mPermissionChecker;
    private HmPermissionHandler mPermissionHandler;
    private PermissionCallback mAudioRecordCallback;

    /**
     * Told once whether a requested permission was granted.
     */
    public interface PermissionCallback {
        void onResult(boolean isGrant);
    }

    public static HmCameraWrapper getInstance() {
        return sInstance;
    }

    public synchronized void installCamera(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public synchronized void uninstallCamera() {
        mActivityRef = null;
        mAudioRecordCallback = null;
    }

    public synchronized void setCameraConfig(CameraConfig cameraConfig) {
        mCameraConfig = cameraConfig;
    }

    public synchronized void registerPermissionChecker(HmPermissionChecker checker) {
        mPermissionChecker = checker;
    }

    public synchronized void registerPermissionHandler(HmPermissionHandler handler) {
        mPermissionHandler = handler;
    }

    public synchronized void unRegisterPermissionHandler() {
        mPermissionHandler = null;
    }

    /**
     * False when no checker is registered.
     */
    public synchronized boolean checkAudioRecordPermission() {
        return mPermissionChecker != null && mPermissionChecker.checkPermissionResult(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Without a handler the request is refused at once.
     */
    public void requestAudioRecordPermission(PermissionCallback callback) {
        HmPermissionHandler handler;
        synchronized (this) {
            handler = mPermissionHandler;
            mAudioRecordCallback = handler == null ? null : callback;
        }
        if (handler == null) {
            Logging.w(TAG, "no permission handler, audio record permission not granted");
            callback.onResult(false);
            return;
        }
        handler.requestPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The host app's answer to a permission it was asked for.
     */
    public void onPermissionResult(String permission, boolean granted) {
        PermissionCallback callback = null;
        synchronized (this) {
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                callback = mAudioRecordCallback;
                mAudioRecordCallback = null;
            }
        }
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
