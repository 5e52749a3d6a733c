// Stand-in for WebRTC's AudioTrack: a local track made from an AudioSource.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id, AudioSource source) {
        super(id);
    }
}
