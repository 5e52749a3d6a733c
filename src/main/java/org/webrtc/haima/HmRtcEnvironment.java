package org.webrtc.haima;

/**
 * Named values of the host environment (sdk version, device, user, cloud configs) the rtc layer
 * reads, each with the caller's default when the host has none.
 */
public interface HmRtcEnvironment {
    String getStringValue(String name, String defaultValue);
}
