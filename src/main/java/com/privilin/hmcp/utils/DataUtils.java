package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自己的偏好存储
 */
public class DataUtils {
    private static final String SP_NAME = "hmcp_sdk_data";
    private static DataUtils sInstance;
    private final SharedPreferences mPreferences;

    private DataUtils(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DataUtils getSharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataUtils(context);
        }
        return sInstance;
    }

    public String getPreferences(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putPreferences(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
