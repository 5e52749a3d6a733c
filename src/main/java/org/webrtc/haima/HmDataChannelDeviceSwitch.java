package org.webrtc.haima;

/**
 * Whether ARM games take their input over the rtc data channel; off, input goes over the
 * signalling websocket.
 */
public class HmDataChannelDeviceSwitch {
    private static final HmDataChannelDeviceSwitch sInstance = new HmDataChannelDeviceSwitch();

    /** ARM 输入默认走 RTC 数据通道 */
    private volatile boolean mDataChannelEnable = true;

    public static HmDataChannelDeviceSwitch getInstance() {
        return sInstance;
    }

    public boolean isDataChannelEnable() {
        return mDataChannelEnable;
    }
}
