/*
 * Parses the STUN request resend feature config from a key-value string through the base class,
 * then exposes a resend timeout, a resend count and an RTMP switch flag. The constructor loads the
 * string and falls back to "enable:0", which leaves the feature off. It then reads the three
 * fields as strings and logs the outcome. Each getter returns its fallback (-1 or false) while the
 * config is disabled, so callers can treat -1 as "not set".
 */
package org.webrtc.haima;

import android.text.TextUtils;
import android.util.Log;

import org.webrtc.utils.FiledStringParser;

public class HmRtcStunRequestResendCfg extends HMRTConfig {
    private static final String TAG = "HmRtcStunRequestResendCfg";

    private static final Boolean DEFAULT_ENABLE = false;

    private static final String HMRTC_KEY = "HMRTC-StunRequestResend-V1";
    private static final String DEFAULT_CFG = "enable:0";

    private static final String FIELD_RESEND_RTO = "resend_rto";
    private static final String FIELD_RESEND_COUNT = "resend_count";
    private static final String FIELD_SWITCH_RTMP = "switch_rtmp";

    public static String getHMRTCCfgName() {
        return HMRTC_KEY;
    }

    public HmRtcStunRequestResendCfg(String vaule) {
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
        // Defaults stay as strings. "-1" parses to -1 in the getters, which matches their disabled
        // return, so an absent field and a disabled config look the same to callers.
        mResendRto = mParser.getStringValue(FIELD_RESEND_RTO, "-1");
        mResendCount = mParser.getStringValue(FIELD_RESEND_COUNT, "-1");
        mSwitchRtmp = mParser.getStringValue(FIELD_SWITCH_RTMP, "0");
     }

    /**
     * Appends each non-empty field to the base string as ",name:value", for example
     * "...,resend_rto:200,resend_count:3,switch_rtmp:0".
     */
    public String ToString() {
        String ret = super.ToString();
        if (!TextUtils.isEmpty(mResendRto))
            ret += "," + FIELD_RESEND_RTO + ":" + mResendRto;

        if (!TextUtils.isEmpty(mResendCount))
            ret += "," + FIELD_RESEND_COUNT + ":" + mResendCount;

        if (!TextUtils.isEmpty(mSwitchRtmp))
            ret += "," + FIELD_SWITCH_RTMP + ":" + mSwitchRtmp;

        return ret;
    }

    public boolean isEnableSwitchRtmp() {
        if (isEnable()) {
            // Only the exact string "1" turns the switch on; values such as "true" or "2" count as
            // off.
            if ("1".equals(mSwitchRtmp))
                return true;

            return false;
        }
        return false;
    }

    public int getResendRto() {
        if (isEnable()) {
            int rto = -1;
            try {
                // A non-numeric value such as "abc" is logged and yields -1, the same as an absent
                // field.
                rto = Integer.parseInt(mResendRto);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }

            return rto;
        }
        return -1;
    }

    public int getResendCount() {
        if (isEnable()) {
            int count = -1;
            try {
                count = Integer.parseInt(mResendCount);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }

            return count;
        }

        return -1;
    }

    private String mResendRto;
    private String mResendCount;
    private String mSwitchRtmp;
};
