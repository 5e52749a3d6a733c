/*
 * Parses the UDP port feature config from a key-value string through the base class, and keeps a
 * "min-max" port range and an RTMP switch flag as strings. The constructor loads the string,
 * falling back to "enable:0", reads both fields and logs the result. getPortRange turns the range
 * string into two checked ints only when the config is enabled, and isEnableSwitchRtmp reports the
 * flag only then.
 */
package org.webrtc.haima;

import android.text.TextUtils;
import android.util.Log;

import org.webrtc.utils.FiledStringParser;

public class HmRtcUdpPortCfg extends HMRTConfig {
    private static final String TAG = "HmRtcUdpPortCfg";

    private static final Boolean DEFAULT_ENABLE = false;

    private static final String HMRTC_KEY = "HMRTC-UdpPort-V1";
    private static final String DEFAULT_CFG = "enable:0";

    private static final String FIELD_PORTRANGE = "port_range";
    private static final String FIELD_SWITCH_RTMP = "switch_rtmp";

    public static String getHMRTCCfgName() {
        return HMRTC_KEY;
    }

    public HmRtcUdpPortCfg(String vaule) {
        super(DEFAULT_ENABLE);
        loadData(vaule, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);
        extractValue(getFieldParser());

        if (isEnable()) {
            Log.i(TAG, "HMConf enable the config! " + ToString());
        }
        else {
            setEnable(false);
            Log.i(TAG, "HMConf disable the config! " + ToString());
        }
    }

    private void extractValue(FiledStringParser parser) {
        // The "0-0" default yields 0 for both ports when the field is absent.
        mPortRange = mParser.getStringValue(FIELD_PORTRANGE, "0-0");
        mSwitchRtmp = mParser.getStringValue(FIELD_SWITCH_RTMP, "0");
     }

    public String ToString() {
        String ret = super.ToString();
        if (!TextUtils.isEmpty(mPortRange))
            ret += "," + FIELD_PORTRANGE + ":" + mPortRange;

        if (!TextUtils.isEmpty(mSwitchRtmp))
            ret += "," + FIELD_SWITCH_RTMP + ":" + mSwitchRtmp;

        return ret;
    }

    public boolean isEnableSwitchRtmp() {
        if (isEnable()) {
            if ("1".equals(mSwitchRtmp))
                return true;

            return false;
        }
        return false;
    }

    /**
     * Builds a new holder on each call. If the config is disabled, or the value does not split
     * into exactly two parts (for example "1000" or "1-2-3"), both ports keep the int default 0.
     */
    public HmRtcUdpPortRangeCfg getPortRange() {
        HmRtcUdpPortRangeCfg portrange_cfg = new HmRtcUdpPortRangeCfg();
        if (isEnable()) {
            String[] bufs = mPortRange.split("-");

            if (bufs.length == 2) {
                try {
                    portrange_cfg.udpMinPort = Integer.parseInt(bufs[0]);
                    portrange_cfg.udpMaxPort = Integer.parseInt(bufs[1]);

                    // Each bound is checked on its own against 0..65535, and only the bad one is
                    // reset. For example, "1000-70000" gives min 1000 and max 0. Nothing here
                    // checks that min <= max.
                    if (portrange_cfg.udpMinPort < 0 || portrange_cfg.udpMinPort > 0xFFFF) {
                        portrange_cfg.udpMinPort = 0;
                    }

                    if (portrange_cfg.udpMaxPort < 0 || portrange_cfg.udpMaxPort > 0xFFFF) {
                        portrange_cfg.udpMaxPort = 0;
                    }

                } catch (NumberFormatException e) {
                    // Both are reset because min may already hold a parsed value when max fails,
                    // for example "1000-abc" ends as 0 and 0.
                    portrange_cfg.udpMinPort = 0;
                    portrange_cfg.udpMaxPort = 0;
                    Log.e(TAG, e.toString());
                }
            }
        }

        return portrange_cfg;
    }

    private String mSwitchRtmp;
    private String mPortRange;

    /**
     * Plain result holder; 0 means unset or rejected.
     */
    public static class HmRtcUdpPortRangeCfg {
        public int udpMinPort;
        public int udpMaxPort;
    };
};
