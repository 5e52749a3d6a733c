// Stand-in for the media SDK's renamed WebRTC SurfaceEglRenderer
// (com.media.sdk.webrtc.SurfaceEglRenderer): a JVM host has no EGL, so frames are not drawn.
package com.media.sdk.webrtc;

import android.graphics.SurfaceTexture;

public class SurfaceEglRenderer {
    public SurfaceEglRenderer(String name) {
    }

    public void init(EglBase.Context context, int[] config, GlRectDrawer drawer) {
    }

    public void createEglSurface(SurfaceTexture texture) {
    }

    public void onFrame(VideoFrame frame) {
    }

    public void release() {
    }
}
