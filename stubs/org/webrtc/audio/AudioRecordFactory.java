// Stand-in for the WebRTC fork's org.webrtc.audio.AudioRecordFactory: creates the recorder the audio device module reads.
package org.webrtc.audio;

public interface AudioRecordFactory {
    IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes);

    boolean isAecSupported();

    boolean isAgcSupported();

    boolean isNSSupported();
}
