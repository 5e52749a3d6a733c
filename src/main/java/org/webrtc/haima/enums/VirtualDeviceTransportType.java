package org.webrtc.haima.enums;

/**
 * How a virtual device's data reaches the cloud.
 */
public enum VirtualDeviceTransportType {
    UNKNOWN,
    RTC_MEDIA_CHANNEL
}
