/*
 * Routes rewarded ad calls to one adapter from the shared adapter manager. Both load variants
 * funnel into the two-argument form, so the initialization check and the duplicate-request guard
 * live in one place.
 */
package com.norlevio.sdk.ads.reward;

import android.app.Activity;

import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame 激励广告实现类
 */
public class FlameRewardAdImpl implements FlameRewardAd {

    private final FlameRewardAd rewardAdapter;

    public FlameRewardAdImpl(Activity activity, String placementId, FlameRewardListener listener) {
        rewardAdapter = ConfigManager.getInstance().getAdapterManager()
                .createRewardAdapter(activity, placementId, listener);
    }

    @Override
    public void load() {
        // User id and extra data both default to null.
        load(null, null);
    }

    @Override
    public void load(String userId, String customMediaExtra) {
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        rewardAdapter.load(userId, customMediaExtra);
    }

    @Override
    public boolean isReady() {
        // Unlike isReady in the other ad types, this throws IllegalStateException when the SDK is
        // not initialized, before the adapter is asked.
        FlameSdk.checkInitialization();
        return rewardAdapter.isReady();
    }

    @Override
    public void show() {
        rewardAdapter.show();
    }

    @Override
    public void destroy() {
        rewardAdapter.destroy();
    }

    @Override
    public boolean isLoading() {
        return rewardAdapter.isLoading();
    }
}
