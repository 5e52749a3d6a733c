// Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule: the audio device the
// peer connection records from.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void setMicrophoneMute(boolean mute);
}
