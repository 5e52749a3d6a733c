/*
 * Forwards splash ad calls to one adapter from the shared adapter manager. It remembers the
 * constructor's activity so show can be called with only a container. load checks initialization
 * and drops a repeat request while one is loading.
 */
package com.norlevio.sdk.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame 开屏广告实现类
 */
public class FlameSplashAdImpl implements FlameSplashAd {

    /**
     * Cleared by destroy; show(container) after that passes a null activity to the adapter.
     */
    private Activity activity;
    private final FlameSplashAd splashAdapter;

    public FlameSplashAdImpl(Activity activity, String placementId, FlameSplashListener listener) {
        this.activity = activity;
        splashAdapter = ConfigManager.getInstance().getAdapterManager()
                .createSplashAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        splashAdapter.load();
    }

    @Override
    public boolean isReady() {
        return splashAdapter.isReady();
    }

    @Override
    public boolean isLoading() {
        return splashAdapter.isLoading();
    }

    /**
     * 展示广告
     */
    @Override
    public void show(Activity activity, ViewGroup container) {
        // Uses the given activity, leaving the stored one unchanged.
        splashAdapter.show(activity, container);
    }

    @Override
    public void show(ViewGroup container) {
        splashAdapter.show(activity, container);
    }

    @Override
    public void destroy() {
        splashAdapter.destroy();
        activity = null;

        // Logged at info level after the adapter is destroyed and the reference cleared.
        FlameLogger.i("FlameSplashAd destroyed.");
    }
}
