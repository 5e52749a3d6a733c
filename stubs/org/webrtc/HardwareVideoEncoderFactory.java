// Stand-in for the WebRTC fork's HardwareVideoEncoderFactory: the SDK's encoder switches.
package org.webrtc;

public class HardwareVideoEncoderFactory {
    static boolean h265On;
    static boolean encoderEnabled;

    public static void turnOnH265(boolean on) {
        h265On = on;
    }

    public static void setEnableEncoder(boolean enable) {
        encoderEnabled = enable;
    }
}
