// Stand-in for the ad SDK's (AnyThink) SDK context: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.base;

import android.content.Context;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;
    private String appId;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** Nothing in the app starts the ad SDK, so it never becomes ready. */
    public boolean isReady() {
        return context != null && appId != null;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isRestricted() {
        return false;
    }
}
