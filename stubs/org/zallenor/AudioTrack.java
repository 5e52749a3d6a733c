// Stand-in for WebRTC's AudioTrack (renamed org.zallenor): a local track made from an AudioSource.
package org.zallenor;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id, AudioSource source) {
        super(id);
    }
}
