package org.webrtc.haima;

/**
 * Whether ARM games take their input over the rtc data channel; off, input goes over the
 * signalling websocket.
 */
public class HmDataChannelDeviceSwitch {
    private static final HmDataChannelDeviceSwitch sInstance = new HmDataChannelDeviceSwitch();

    private volatile boolean mDataChannelEnable;

    public static HmDataChannelDeviceSwitch getInstance() {
        return sInstance;
    }

    public boolean isDataChannelEnable() {
        return mDataChannelEnable;
    }
}
