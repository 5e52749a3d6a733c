// Stand-in for WebRTC's AudioTrack (renamed org.zallenor): a track fed by an AudioSource.
package org.zallenor;

public class AudioTrack extends MediaStreamTrack {
    private final AudioSource source;

    public AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
