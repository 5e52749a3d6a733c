// Stand-in for WebRTC's EglRenderer: only its callback interfaces are used.
package org.webrtc;

public class EglRenderer {
    public interface ErrorCallback {
        void onGlOutOfMemory(Exception e);

        void onRuntimeException(Exception e);
    }

    public interface FrameCallback {
        void onFrameRendered(long[] renderedTimesMs);
    }
}
