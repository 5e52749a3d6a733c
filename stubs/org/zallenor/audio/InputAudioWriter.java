// Stand-in for the renamed WebRTC fork's org.zallenor.audio.InputAudioWriter: a sink the app writes PCM into.
package org.zallenor.audio;

public interface InputAudioWriter {
    int write(byte[] audioData, int offset, int sizeInBytes);
}
