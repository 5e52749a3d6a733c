// Part of the stand-ins for WebRTC's SurfaceViewRenderer/TextureViewRenderer (renamed org.zallenor): what both
// renderers do with a frame, since they draw nothing: renderer events, the jank counters and a one-second fps.
package org.zallenor;

import org.zallenor.utils.PerfdogJankCounter;

class RendererStats {
    final FrameInfoAndEvents frameInfoAndEvents = new FrameInfoAndEvents();
    PerfdogJankCounter recvJankCounter;
    PerfdogJankCounter renderJankCounter;
    private long fpsWindowStartMs;
    private int framesInWindow;
    private int fps;

    void onFrame(VideoFrame frame) {
        long nowMs = System.currentTimeMillis();
        if (recvJankCounter != null) {
            recvJankCounter.onFrameRendered(nowMs);
        }
        if (renderJankCounter != null) {
            renderJankCounter.onFrameRendered(nowMs);
        }
        synchronized (this) {
            if (nowMs - fpsWindowStartMs >= 1000) {
                fps = fpsWindowStartMs == 0 ? 0 : framesInWindow;
                fpsWindowStartMs = nowMs;
                framesInWindow = 0;
            }
            framesInWindow++;
        }
        frameInfoAndEvents.updateFrameDimensionsAndReportEvents(frame);
    }

    synchronized int getFps() {
        return fps;
    }
}
