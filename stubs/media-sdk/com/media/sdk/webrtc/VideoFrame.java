// Stand-in for the media SDK's renamed WebRTC VideoFrame (com.media.sdk.webrtc.VideoFrame): a
// decoded frame's size and rotation, without pixels.
package com.media.sdk.webrtc;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;

    public VideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
