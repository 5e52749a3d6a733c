package org.webrtc.haima.listeners;

/**
 * Asks the app to request a permission from the user; the answer comes back through
 * HmCameraWrapper.onPermissionResult.
 */
public interface HmPermissionHandler {
    void requestPermission(String permission);
}
