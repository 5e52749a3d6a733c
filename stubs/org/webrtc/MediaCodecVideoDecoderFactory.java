// Stand-in for the WebRTC fork's MediaCodecVideoDecoderFactory: the SDK's codec switches.
package org.webrtc;

public class MediaCodecVideoDecoderFactory {
    static boolean h265On;
    static boolean forceVP8;
    static boolean forceH264;

    public static void turnOnH265(boolean on) {
        h265On = on;
    }

    public static void forceMatchVP8(boolean force) {
        forceVP8 = force;
    }

    public static void forceMatchH264(boolean force) {
        forceH264 = force;
    }
}
