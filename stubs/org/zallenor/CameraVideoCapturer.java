// Stand-in for WebRTC's CameraVideoCapturer (renamed org.zallenor): a camera capturer and its switch callback.
package org.zallenor;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
