/*
 * Camera switch callback that, on either success or error, clears the manager's capturer-starting
 * flag under its lock and wakes every thread waiting on that lock. Only a successful switch also
 * asks the local encoder for a key frame.
 */
package org.webrtc.haima.camera;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.Logging;

class HmCameraSwitchHandler implements CameraVideoCapturer.CameraSwitchHandler {
    final HmCameraManager manager;

    HmCameraSwitchHandler(HmCameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        Logging.d(manager.TAG, "startVideoSourceInternalByDeviceId onCameraSwitchDone isFrontCamera=" + isFrontCamera);
        // This runs before the waiters are released.
        manager.requestLocalEncoderSendKeyFrame();
        synchronized (manager.mVideoCapturerStartingLock) {
            manager.mVideoCapturerStarting = false;
            manager.mVideoCapturerStartingLock.notifyAll();
        }
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        Logging.e(manager.TAG, "startVideoSourceInternalByDeviceId onCameraSwitchError=" + errorDescription);
        synchronized (manager.mVideoCapturerStartingLock) {
            manager.mVideoCapturerStarting = false;
            manager.mVideoCapturerStartingLock.notifyAll();
        }
    }
}
