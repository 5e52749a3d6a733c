// Stand-in for WebRTC's VideoFrameDrawer: hands a texture frame to the drawer.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrameDrawer {
    public void drawFrame(VideoFrame frame, RendererCommon.GlDrawer drawer, Matrix additionalRenderMatrix) {
        if (frame.getBuffer() instanceof VideoFrame.TextureBuffer) {
            VideoFrame.TextureBuffer buffer = (VideoFrame.TextureBuffer) frame.getBuffer();
            float[] matrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(buffer.getTransformMatrix());
            int width = frame.getRotatedWidth();
            int height = frame.getRotatedHeight();
            if (buffer.getType() == VideoFrame.TextureBuffer.Type.OES) {
                drawer.drawOes(buffer.getTextureId(), matrix, width, height, 0, 0, width, height);
            } else {
                drawer.drawRgb(buffer.getTextureId(), matrix, width, height, 0, 0, width, height);
            }
        }
    }

    /** Holds no buffers, so there is nothing to free. */
    public void release() {
    }
}
