/*
 * Holds one integer, "timeout", read once in the constructor from the superclass parser, with 6
 * passed as the fallback.
 */
package org.webrtc.haima;

public class HmCacheDecodersConfig extends HmRtcSdkCloudCfg {
    private static final String TIMEOUT = "timeout";
    private int timeout = 6;

    public HmCacheDecodersConfig(String webKey, String hmRtcKey) {
        super(webKey, hmRtcKey, "");
        timeout = mParser.getIntValue(TIMEOUT, 6);
    }

    public int getTimeout() {
        return timeout;
    }
}
