// Stand-in for the media SDK's renamed WebRTC SurfaceEglRenderer
// (com.media.sdk.webrtc.SurfaceEglRenderer): without EGL it counts the frames it is given.
package com.media.sdk.webrtc;

import android.graphics.SurfaceTexture;

public class SurfaceEglRenderer {
    private final String name;
    private Object surface;
    private int frames;

    public SurfaceEglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context context, int[] config, GlRectDrawer drawer) {
    }

    public void createEglSurface(SurfaceTexture texture) {
        surface = texture;
    }

    public void onFrame(VideoFrame frame) {
        if (surface != null) {
            frames++;
        }
    }

    public void release() {
        surface = null;
    }
}
