// Stand-in for WebRTC's SurfaceTextureHelper: a SurfaceTexture on an OES texture with
// its shared EGL context and handler thread.
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final EglBase eglBase;
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;

    private SurfaceTextureHelper(EglBase.Context sharedContext, Handler handler) {
        this.handler = handler;
        this.eglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
        this.surfaceTexture = new SurfaceTexture(GlUtil.generateTexture(0x8D65));
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(sharedContext, new Handler(thread.getLooper()));
    }

    public EglBase.Context getSharedContext() {
        return eglBase.getEglBaseContext();
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Releases the texture and EGL context and ends the helper's thread. */
    public void dispose() {
        surfaceTexture.release();
        eglBase.release();
        handler.getLooper().quitSafely();
    }
}
