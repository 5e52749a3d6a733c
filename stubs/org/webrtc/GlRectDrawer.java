// Stand-in for WebRTC's GlRectDrawer: the drawer a frame is drawn with; no GL here.
package org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
            int viewportY, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
            int viewportY, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void release() {
    }
}
