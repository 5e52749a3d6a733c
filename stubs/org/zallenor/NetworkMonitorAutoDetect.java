// Stand-in for the renamed WebRTC fork's NetworkMonitorAutoDetect: only the SDK's switch for reading the Wi-Fi SSID.
package org.zallenor;

public class NetworkMonitorAutoDetect {
    public static boolean getWifiSSIDSwitchOnCloudConfig;
}
