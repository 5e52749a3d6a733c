/*
 * Forwards interstitial calls to one adapter created by the shared adapter manager. load checks
 * initialization and skips a repeat request. The activity passed at construction is kept so the
 * no-argument show can reuse it.
 */
package com.norlevio.sdk.ads.interstitial;

import android.app.Activity;

import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame 插屏广告实现类
 */
public class FlameInterstitialAdImpl implements FlameInterstitialAd {

    /**
     * Used only by show(); destroy clears it, so show() after destroy passes null to the adapter.
     */
    private Activity activity;
    private final FlameInterstitialAd interstitialAdapter;

    public FlameInterstitialAdImpl(Activity activity, String placementId, FlameInterstitialListener listener) {
        this.activity = activity;
        interstitialAdapter = ConfigManager.getInstance().getAdapterManager()
                .createInterstitialAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        FlameSdk.checkInitialization();

        // A second load while one is in flight is logged and dropped, not queued.
        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        interstitialAdapter.load();
    }

    @Override
    public boolean isReady() {
        return interstitialAdapter.isReady();
    }

    @Override
    public boolean isLoading() {
        return interstitialAdapter.isLoading();
    }

    /**
     * 展示广告
     */
    @Override
    public void show(Activity activity) {
        // Uses the given activity and leaves the stored one unchanged.
        interstitialAdapter.show(activity);
    }

    @Override
    public void show() {
        interstitialAdapter.show(activity);
    }

    @Override
    public void destroy() {
        interstitialAdapter.destroy();
        activity = null;
    }
}
