package org.webrtc.haima.util;

import java.util.regex.Pattern;

/**
 * RTC 层工具
 */
public class Utils {
    private static final Pattern IPV4_WITH_PORT = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?$");

    /**
     * IPv4 地址，可带端口，如 10.0.0.1 或 10.0.0.1:8080
     */
    public static boolean isIpv4AddressWithPort(String address) {
        return address != null && IPV4_WITH_PORT.matcher(address.trim()).matches();
    }
}
