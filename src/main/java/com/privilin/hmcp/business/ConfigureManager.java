/*
 * A lazily created singleton, using the holder-class idiom, that reads one flag from a metadata
 * map. parseConfig resets the flag to "1" and then overwrites it with the map's
 * "supportPullUpWXPayForVirtualGamePad" value if that key exists. The getter therefore returns
 * null until parseConfig has run with a non-null map.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public final class ConfigureManager {
    private final static String TAG = "ConfigureManager";

    /**
     * 虚拟手柄是否支持拉起微信支付
     */
    private String mSupportPullUpWXPayForVirtualGamePad;

    private ConfigureManager() {
    }

    public static ConfigureManager getInstance() {
        return ConfigureManagerInstance.INSTANCE;
    }

    private static class ConfigureManagerInstance {
        private static final ConfigureManager INSTANCE = new ConfigureManager();
    }

    /**
     * 解析配置，未配置时默认为"1"
     */
    public  void parseConfig(HashMap<String, String> metaMap) {
        if (metaMap == null) {
            LogUtils.e(TAG, "metaMap is null");
            return;
        }
        mSupportPullUpWXPayForVirtualGamePad =  "1";
        if (metaMap.containsKey("supportPullUpWXPayForVirtualGamePad")) {
            // A key that is present with a null value makes the flag null rather than "1".
            mSupportPullUpWXPayForVirtualGamePad = metaMap.get("supportPullUpWXPayForVirtualGamePad");
        }

        LogUtils.d(TAG, "mSupportPullUpWXPayForVirtualGamePad:" + mSupportPullUpWXPayForVirtualGamePad);
    }

    public String getSupportPullUpWXPayForVirtualGamePad() {
        return mSupportPullUpWXPayForVirtualGamePad;
    }
}
