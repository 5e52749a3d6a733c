package org.webrtc.haima.camera;

/**
 * Capture format of the upload camera.
 */
public class HmCameraSettings {
    private final int mWidth;
    private final int mHeight;
    private final int mFrameRate;

    public HmCameraSettings(int width, int height, int frameRate) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFrameRate() {
        return mFrameRate;
    }
}
