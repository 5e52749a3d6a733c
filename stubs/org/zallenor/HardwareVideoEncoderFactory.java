// Stand-in for the renamed WebRTC fork's HardwareVideoEncoderFactory: the SDK's encoder switches.
package org.zallenor;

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
