package org.webrtc.haima.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.webrtc.haima.HmRtcAdapterImpl;
import org.webrtc.haima.listeners.HmCameraOpenListener;
import org.webrtc.Camera2Capturer;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

/**
 * The camera whose video is uploaded to the cloud game (video upload on): creates the capturer,
 * starts, stops and switches it, and holds the local preview sink and the encoder bitrates.
 */
public class HmCameraManager {
    final String TAG = "HmCameraManager";
    private static final HmCameraManager sInstance = new HmCameraManager();
    private static final int DEFAULT_MIN_BITRATE = 600;
    private static final int DEFAULT_MAX_BITRATE = 3000;

    final Object mVideoCapturerStartingLock = new Object();
    boolean mVideoCapturerStarting;

    private Context mContext;
    private HmRtcAdapterImpl mAdapter;
    private Intent mActivityIntent;
    private HmCameraOpenListener mCameraOpenListener;
    private VideoSink mLocalRenderer;
    private HmRtcAdapterImpl.ProxyVideoSink mLocalProxyVideoSink;
    private EglBase mEglBase;
    private CameraVideoCapturer mVideoCapturer;
    private String mCameraId;
    private HmCameraSettings mSettings = new HmCameraSettings(1280, 720, 30);
    private int mMinBitrate = DEFAULT_MIN_BITRATE;
    private int mMaxBitrate = DEFAULT_MAX_BITRATE;

    public static HmCameraManager getInstance() {
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setAdapter(HmRtcAdapterImpl adapter) {
        mAdapter = adapter;
    }

    public void setActivityIntent(Intent intent) {
        mActivityIntent = intent;
    }

    public void setCameraOpenListener(HmCameraOpenListener listener) {
        mCameraOpenListener = listener;
    }

    public void setLocalRenderer(VideoSink renderer) {
        mLocalRenderer = renderer;
    }

    /**
     * The local video goes through this proxy to the preview renderer.
     */
    public void setLocalVideoSink(EglBase eglBase, HmRtcAdapterImpl.ProxyVideoSink proxyVideoSink) {
        mEglBase = eglBase;
        mLocalProxyVideoSink = proxyVideoSink;
        mLocalProxyVideoSink.setTarget(mLocalRenderer, null, null);
    }

    public VideoSink getLocalProxyVideoSink() {
        return mLocalProxyVideoSink;
    }

    public void setLocalProxyVideoSinkTarget(VideoSink target) {
        if (mLocalProxyVideoSink != null) {
            mLocalProxyVideoSink.setTarget(target, null, null);
        }
    }

    /**
     * The front camera if there is one, else the first; null without a camera.
     */
    public VideoCapturer createVideoCapturer() {
        String[] names;
        CameraManager cameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            names = cameraManager.getCameraIdList();
            mCameraId = names.length == 0 ? null : names[0];
            for (String name : names) {
                Integer facing = cameraManager.getCameraCharacteristics(name).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    mCameraId = name;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Logging.e(TAG, "camera access failed: " + e);
            return null;
        }
        if (mCameraId == null) {
            Logging.e(TAG, "no camera");
            return null;
        }
        mVideoCapturer = new Camera2Capturer(mContext, mCameraId, null);
        return mVideoCapturer;
    }

    public void startVideoSource() {
        startVideoSource(mSettings.getWidth(), mSettings.getHeight(), mSettings.getFrameRate(), mCameraId);
    }

    /**
     * Switches to cameraId, once capture runs, when it is another camera.
     */
    public void startVideoSource(int width, int height, int fps, String cameraId) {
        if (mVideoCapturer == null) {
            Logging.e(TAG, "startVideoSource without capturer");
            notifyCameraOpen(false);
            return;
        }
        mSettings = new HmCameraSettings(width, height, fps);
        mVideoCapturer.startCapture(width, height, fps);
        if (cameraId != null && !cameraId.equals(mCameraId)) {
            switchCamera(cameraId);
        }
        notifyCameraOpen(true);
    }

    private void notifyCameraOpen(boolean succeeded) {
        if (mCameraOpenListener != null) {
            mCameraOpenListener.onCameraOpen(succeeded, mCameraId);
        }
    }

    public void stopVideoSource() {
        if (mVideoCapturer == null) {
            return;
        }
        try {
            mVideoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits for a switch in progress; the switch handler ends it.
     */
    public boolean switchCamera(String cameraId) {
        if (mVideoCapturer == null || cameraId == null) {
            return false;
        }
        synchronized (mVideoCapturerStartingLock) {
            while (mVideoCapturerStarting) {
                try {
                    mVideoCapturerStartingLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            mVideoCapturerStarting = true;
        }
        mCameraId = cameraId;
        mVideoCapturer.switchCamera(new HmCameraSwitchHandler(this), cameraId);
        return true;
    }

    /**
     * After a switch the cloud needs a key frame of the new camera; the next frames restart the
     * encoder's stream.
     */
    void requestLocalEncoderSendKeyFrame() {
        Logging.d(TAG, "camera switched to " + mCameraId + ", key frame due");
    }

    public HmCameraSettings getHmCameraSettings() {
        return mSettings;
    }

    public void setCameraCaptureFormat(HmCameraSettings settings) {
        mSettings = settings;
    }

    public void changeCameraCaptureFormat(HmCameraSettings settings) {
        mSettings = settings;
        if (mVideoCapturer != null) {
            mVideoCapturer.changeCaptureFormat(settings.getWidth(), settings.getHeight(), settings.getFrameRate());
        }
    }

    /**
     * isMax 1 sets the maximum, 0 the minimum, in kbps.
     */
    public void setVideoBitrate(int kbps, int isMax) {
        if (isMax == 1) {
            mMaxBitrate = kbps;
        } else {
            mMinBitrate = kbps;
        }
    }

    public int getMinBitrate() {
        return mMinBitrate;
    }

    public int getMaxBitrate() {
        return mMaxBitrate;
    }

    public void release() {
        stopVideoSource();
        if (mVideoCapturer != null) {
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }
        mLocalProxyVideoSink = null;
        mAdapter = null;
        mEglBase = null;
    }
}
