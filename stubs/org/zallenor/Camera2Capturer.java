// Stand-in for WebRTC's Camera2Capturer (renamed org.zallenor): a camera by name that starts, stops and switches
// on request and reports it to its observer. No camera is opened, so no frames are captured.
package org.zallenor;

import android.content.Context;

public class Camera2Capturer implements CameraVideoCapturer {
    private String cameraName;
    private CapturerObserver observer;
    private boolean started;

    public Camera2Capturer(Context context, String cameraName, Object eventsHandler) {
        this.cameraName = cameraName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        started = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (started && observer != null) {
            observer.onCapturerStopped();
        }
        started = false;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        started = false;
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        this.cameraName = cameraName;
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(cameraName.contains("1"));
        }
    }

    public String getCameraName() {
        return cameraName;
    }
}
