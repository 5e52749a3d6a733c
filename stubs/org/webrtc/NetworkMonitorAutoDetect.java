// Stand-in for the WebRTC fork's NetworkMonitorAutoDetect: only the SDK's switch for reading the Wi-Fi SSID.
package org.webrtc;

public class NetworkMonitorAutoDetect {
    public static boolean getWifiSSIDSwitchOnCloudConfig;
}
