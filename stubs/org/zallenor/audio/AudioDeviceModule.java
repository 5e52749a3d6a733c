// Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule (renamed org.zallenor.audio): the audio device the
// peer connection records from.
package org.zallenor.audio;

public interface AudioDeviceModule {
    void setMicrophoneMute(boolean mute);
}
