// Stand-in for WebRTC's Camera2Capturer: keeps the chosen camera and capture format and
// takes the format asked for and reports start, stop and camera switches to its observer; no camera is opened, so no frames come.
package org.webrtc;

import android.content.Context;

public class Camera2Capturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String cameraName;
    private CapturerObserver capturerObserver;
    private boolean capturing;

    public Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = new Camera2Enumerator(context);
        this.cameraName = cameraName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (capturerObserver != null) {
            capturerObserver.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        if (capturing && capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
        capturing = false;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        boolean known = false;
        for (String name : enumerator.getDeviceNames()) {
            known |= name.equals(cameraName);
        }
        if (!known) {
            switchEventsHandler.onCameraSwitchError("No such camera: " + cameraName);
            return;
        }
        this.cameraName = cameraName;
        switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
    }

    @Override
    public void dispose() {
        stopCapture();
        capturerObserver = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
