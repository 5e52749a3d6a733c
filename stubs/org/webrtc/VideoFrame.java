// Stand-in for WebRTC's VideoFrame (with the SDK fork's frame-info switches):
// a buffer, its rotation and timestamps. Buffers hold no pixels.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES,
            RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private static int sPrivilinFrameBufferSize;
    private static boolean sFrameInfoMatchByPts;

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private long inputTimestampMs;
    private int renderLossRate;
    private long renderLossCount;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public static void setPrivilinFrameBufferSize(int size) {
        sPrivilinFrameBufferSize = size;
    }

    public static int getPrivilinFrameBufferSize() {
        return sPrivilinFrameBufferSize;
    }

    public static void setFrameInfoMatchByPts(boolean matchByPts) {
        sFrameInfoMatchByPts = matchByPts;
    }

    public static boolean getFrameInfoMatchByPts() {
        return sFrameInfoMatchByPts;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    /** Time the user input shown in this frame was sent, 0 when unknown. */
    public long getInputTimestampMs() {
        return inputTimestampMs;
    }

    public void setInputTimestampMs(long inputTimestampMs) {
        this.inputTimestampMs = inputTimestampMs;
    }

    /** The decoder's dropped-output rate (percent) and count up to this frame. */
    public void setRenderLossInfo(int renderLossRate, long renderLossCount) {
        this.renderLossRate = renderLossRate;
        this.renderLossCount = renderLossCount;
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }
}
