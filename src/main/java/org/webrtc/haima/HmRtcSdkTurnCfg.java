/*
 * Reads a user and a password from a field-string config through the HMRTConfig loader, then logs
 * the enable state with ToString. getAuthInfo builds its credential text from the two fields only
 * while the config is enabled.
 */
package org.webrtc.haima;

import android.text.TextUtils;
import android.util.Log;

import org.webrtc.utils.FiledStringParser;

/**
 * TURN credentials read from the field-string config, disabled by default.
 */
public class HmRtcSdkTurnCfg extends HMRTConfig
{
    private static final String TAG = "HmRtcSdkTurnCfg";
    private static final String DEFAULT_CFG = "enable:0";
    private final static Boolean DEFAULT_ENABLE = false;
    private String mUser;
    private String mPassword;
    private static final String FIELD_USER = "user";
    private static final String FIELD_PASSWORD = "password";
    private static final String HMRTC_KEY = "HMRTC-TurnCfg-V1";

    public static  String getHMRTCCfgName()
    {
        return HMRTC_KEY;
    }

    public HmRtcSdkTurnCfg(String vaule)
    {
        super(DEFAULT_ENABLE);
        // The raw value is loaded before extractValue runs, so the fields are read from the parsed
        // config.
        this.loadData(vaule, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);
        extractValue(getFieldParser());

        if (isEnable()) {
            Log.i(TAG, "HMConf enable the config! " + this.ToString());
        }
        else {
            setEnable(false);
            Log.i(TAG, "HMConf disable the config! " + this.ToString());
        }
    }

    private void extractValue(FiledStringParser parser)
    {
        // Empty strings are passed as the defaults for both fields.
        mUser = mParser.getStringValue(FIELD_USER, "");
        mPassword = mParser.getStringValue(FIELD_PASSWORD, "");

    }

    @Override
    public String ToString()
    {
        String ret = super.ToString();
        if (!TextUtils.isEmpty(mUser)) {
            ret = ret + ",user:"+ mUser;
        }
        if (!TextUtils.isEmpty(mPassword)) {
            // the password is masked, this string is written to the log
            ret = ret + ",password:"+ "***";
        }

        return ret;
    }

    public String getAuthInfo()
    {
        if (isEnable()) {
            return "@" + mUser + ":" + mPassword;
        }
        else {
            return "";
        }
    }

}
