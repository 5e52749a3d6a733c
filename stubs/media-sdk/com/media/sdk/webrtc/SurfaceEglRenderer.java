// Stand-in for the media SDK's renamed WebRTC SurfaceEglRenderer
// (com.media.sdk.webrtc.SurfaceEglRenderer): a JVM host has no EGL, so frames are not drawn.
package com.media.sdk.webrtc;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public class SurfaceEglRenderer implements SurfaceHolder.Callback {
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
