// Stand-in for WebRTC's CapturerObserver (renamed org.zallenor): where a capturer reports start, stop and frames.
package org.zallenor;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
