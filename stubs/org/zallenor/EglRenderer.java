// Stand-in for WebRTC's EglRenderer (renamed org.zallenor): only its callback interfaces are used.
package org.zallenor;

public class EglRenderer {
    public interface ErrorCallback {
        void onGlOutOfMemory(Exception e);

        void onRuntimeException(Exception e);
    }

    public interface FrameCallback {
        void onFrameRendered(long[] renderedTimesMs);
    }
}
