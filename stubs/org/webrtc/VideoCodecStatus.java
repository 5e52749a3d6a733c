// Stand-in for WebRTC's VideoCodecStatus (with the SDK fork's extra codes).
package org.webrtc;

public enum VideoCodecStatus {
    REQUEST_KEYFRAME,
    NO_OUTPUT,
    NO_OUTPUT_AFTER_LONG_TIME,
    OK,
    OK_AFTER_RESTART,
    ERROR,
    UNINITIALIZED,
    TIMEOUT,
    FALLBACK_SOFTWARE
}
