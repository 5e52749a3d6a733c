// Stand-in for WebRTC's YuvConverter: texture to I420 conversion is never asked for
// here, so it only has a release.
package org.webrtc;

public class YuvConverter {
    public void release() {
    }
}
