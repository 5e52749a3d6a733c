// Stand-in for WebRTC's MediaSource: the base of audio and video sources.
package org.webrtc;

public class MediaSource {
    public void dispose() {
    }
}
