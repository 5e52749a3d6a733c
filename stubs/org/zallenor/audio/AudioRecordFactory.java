// Stand-in for the renamed WebRTC fork's org.zallenor.audio.AudioRecordFactory: creates the recorder the audio device module reads.
package org.zallenor.audio;

public interface AudioRecordFactory {
    IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes);

    boolean isAecSupported();

    boolean isAgcSupported();

    boolean isNSSupported();
}
