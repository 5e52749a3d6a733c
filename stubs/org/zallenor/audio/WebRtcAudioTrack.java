// Stand-in for WebRTC's WebRtcAudioTrack (renamed org.zallenor.audio): only the fork's global speaker mute.
package org.zallenor.audio;

public class WebRtcAudioTrack {
    private static volatile boolean speakerMute;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public static boolean isSpeakerMute() {
        return speakerMute;
    }
}
