// Stand-in for WebRTC's VideoSink: receives decoded video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
