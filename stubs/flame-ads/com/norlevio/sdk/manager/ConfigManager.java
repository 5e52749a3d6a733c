// Stand-in for the Flame (AdSurge) SDK's config manager: the ad network and its config server can't
// be had, so updateApp keeps the app id/key locally and hands out an AdapterManager whose ads never fill.
package com.norlevio.sdk.manager;

import android.content.Context;

import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.core.FlameCallback;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private String aId;
    private String aKey;
    private AdapterManager adapterManager;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void updateApp(Context context, String aId, String aKey, FlameCallback callback) {
        this.aId = aId;
        this.aKey = aKey;
        if (adapterManager == null) adapterManager = new AdapterManager();
        callback.success();
    }

    public String getAId() {
        return aId;
    }

    public String getAKey() {
        return aKey;
    }

    public AdapterManager getAdapterManager() {
        return adapterManager;
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
