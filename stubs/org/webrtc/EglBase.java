// Stand-in for WebRTC's EglBase: hands out a context object and tracks whether a
// surface is attached and current. No EGL or GL work is done.
package org.webrtc;

import android.view.Surface;

public class EglBase {
    public static final Object lock = new Object();
    public static final int[] CONFIG_PIXEL_BUFFER = {1};
    public static final int[] CONFIG_RECORDABLE = {2};

    public interface Context {
    }

    private final Context context = new EglBase14.Context() {
    };
    private Object surface;
    private boolean current;

    public static EglBase create(boolean forceEgl10) {
        return new EglBase14();
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase14();
    }

    public static EglBase14 createEgl14(EglBase14.Context sharedContext, int[] configAttributes) {
        return new EglBase14();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void createSurface(Surface surface) {
        this.surface = surface;
    }

    public void createDummyPbufferSurface() {
        surface = this;
    }

    public void makeCurrent() {
        if (surface == null) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        current = true;
    }

    public void swapBuffers() {
        if (!current) {
            throw new RuntimeException("No EGLSurface - can't swap buffers");
        }
    }

    public void release() {
        surface = null;
        current = false;
    }
}
