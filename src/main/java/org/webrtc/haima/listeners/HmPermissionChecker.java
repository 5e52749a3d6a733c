package org.webrtc.haima.listeners;

/**
 * Tells the rtc layer whether the app holds a permission.
 */
public interface HmPermissionChecker {
    boolean checkPermissionResult(String neededPermission);
}
