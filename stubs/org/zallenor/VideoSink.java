// Stand-in for WebRTC's VideoSink (renamed org.zallenor): receives decoded video frames.
package org.zallenor;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
