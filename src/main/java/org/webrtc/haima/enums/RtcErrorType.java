package org.webrtc.haima.enums;

/**
 * Errors the rtc adapter reports to the player.
 */
public enum RtcErrorType {
    EGL_RENDERER_OOM,
    EGL_RENDERER_RUNTIME_EXCEPTION
}
