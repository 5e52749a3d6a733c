package com.media.atkit.business;

import android.content.Context;
import android.content.res.Resources;

/**
 * SDK 文案资源
 */
public class ResourceManager {
    private static ResourceManager mResourceManager;
    private Resources mResources;

    public static ResourceManager getInstance() {
        if (mResourceManager == null) {
            mResourceManager = new ResourceManager();
        }
        return mResourceManager;
    }

    public void init(Context context, String resPath) {
        mResources = context.getResources();
    }

    /**
     * Returns "" before init.
     */
    public static String getString(int resId) {
        if (mResourceManager == null || mResourceManager.mResources == null) {
            return "";
        }
        return mResourceManager.mResources.getString(resId);
    }
}
