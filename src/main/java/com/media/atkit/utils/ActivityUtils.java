package com.media.atkit.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记住播放器所在的 Activity
 */
public class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private WeakReference<Activity> attachActivity = new WeakReference<>(null);

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void setAttachContext(Activity activity) {
        attachActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return attachActivity.get();
    }

    /**
     * The attached Activity unless it is finishing or destroyed, else null.
     */
    public Activity getTopActOrNull() {
        Activity activity = attachActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
