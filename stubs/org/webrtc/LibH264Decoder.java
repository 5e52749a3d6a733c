// Stand-in for the WebRTC fork's software LibH264Decoder: only the key-frame request flag.
package org.webrtc;

public class LibH264Decoder {
    static volatile boolean keyFrameRequested;

    public static void requestKeyFrame() {
        keyFrameRequested = true;
    }
}
