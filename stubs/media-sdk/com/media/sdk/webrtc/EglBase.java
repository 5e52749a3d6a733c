// Stand-in for the media SDK's renamed WebRTC EglBase (com.media.sdk.webrtc.EglBase): a JVM host
// has no EGL, so the shared context is a plain token.
package com.media.sdk.webrtc;

public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    class Context {
    }
}
