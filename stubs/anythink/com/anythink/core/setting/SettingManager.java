// Stand-in for the ad SDK's (AnyThink) setting manager (no settings are ever fetched): plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.setting;

import android.content.Context;

import com.anythink.core.common.entity.UploadRule;

import java.util.Map;

public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public static SettingManager obtain(Context context) {
        return INSTANCE;
    }

    public AppSetting getAppSetting(String appId) {
        return null;
    }

    public UploadRule getConfigRule(int placementId) {
        return null;
    }

    public UploadRule getOfferRule(String placementId) {
        return null;
    }

    public Map<String, Map<String, Integer>> getLifeMap() {
        return null;
    }
}
