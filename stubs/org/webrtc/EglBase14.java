// Stand-in for WebRTC's EglBase14: the EGL 1.4 flavour of the EglBase stand-in.
package org.webrtc;

public class EglBase14 extends EglBase {
    public interface Context extends EglBase.Context {
    }

    @Override
    public EglBase14.Context getEglBaseContext() {
        return (EglBase14.Context) super.getEglBaseContext();
    }
}
