package org.webrtc.haima.listeners;

/**
 * Told whether the camera for video upload opened.
 */
public interface HmCameraOpenListener {
    void onCameraOpen(boolean succeeded, String cameraId);
}
