// Stand-in for the WebRTC fork's org.webrtc.audio.InputAudioWriter: a sink the app writes PCM into.
package org.webrtc.audio;

public interface InputAudioWriter {
    int write(byte[] audioData, int offset, int sizeInBytes);
}
