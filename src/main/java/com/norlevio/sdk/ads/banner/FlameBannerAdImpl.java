/*
 * Wraps one banner adapter, taken from the shared adapter manager, and forwards every call to it.
 * Only load adds logic: an initialization check and a guard against duplicate requests. The
 * adapter is chosen once in the constructor, so all later calls reach that same object.
 */
package com.norlevio.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame 横幅广告实现类
 */
public class FlameBannerAdImpl implements FlameBannerAd {

    private final FlameBannerAd bannerAdapter;

    /**
     * Does not check initialization; the adapter is requested at once from the manager held by
     * ConfigManager.
     */
    public FlameBannerAdImpl(Activity activity, String placementId, FlameBannerListener listener) {
        bannerAdapter = ConfigManager.getInstance().getAdapterManager()
                .createBannerAdapter(activity, placementId, listener);
    }

    @Override
    public void load(int adviewWidth, int adviewHeight) {
        // Throws IllegalStateException before anything reaches the adapter if the SDK is not
        // initialized.
        FlameSdk.checkInitialization();

        if (isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        bannerAdapter.load(adviewWidth, adviewHeight);
    }

    @Override
    public boolean isLoading() {
        return bannerAdapter.isLoading();
    }

    @Override
    public FrameLayout getAdView() {
        return bannerAdapter.getAdView();
    }

    @Override
    public void remove() {
        bannerAdapter.remove();
    }

    @Override
    public void destroy() {
        bannerAdapter.destroy();
    }
}
