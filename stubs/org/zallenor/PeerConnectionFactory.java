// Stand-in for WebRTC's PeerConnectionFactory (renamed org.zallenor): options and the local audio source and
// track stand-ins. No media engine is created.
package org.zallenor;

public class PeerConnectionFactory {
    public static class Options {
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }
}
