// Stand-in for WebRTC's WebRtcAudioTrack: only the fork's global speaker mute.
package org.webrtc.audio;

public class WebRtcAudioTrack {
    private static volatile boolean speakerMute;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public static boolean isSpeakerMute() {
        return speakerMute;
    }
}
