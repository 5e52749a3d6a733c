package org.webrtc.haima.beans;

/**
 * Camera options the host view hands to the rtc layer before a session; the camera wrapper keeps
 * them for the camera it installs.
 */
public class CameraConfig {
}
