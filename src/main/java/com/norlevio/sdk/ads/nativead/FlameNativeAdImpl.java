/*
 * Delegates native ad loading, readiness, display in a caller's container and cleanup to a single
 * adapter from the shared adapter manager; load alone adds an initialization check and a
 * duplicate-request guard.
 */
package com.norlevio.sdk.ads.nativead;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame 原生广告实现类
 */
public class FlameNativeAdImpl implements FlameNativeAd {

    /**
     * Assigned only in the constructor and never replaced afterwards.
     */
    private FlameNativeAd nativeAdapter;

    public FlameNativeAdImpl(Activity activity, String placementId, FlameNativeListener listener) {
        nativeAdapter = ConfigManager.getInstance().getAdapterManager()
                .createNativeAdapter(activity, placementId, listener);
    }

    @Override
    public void load(int adviewWidth, int adviewHeight) {
        // Throws IllegalStateException when the SDK is not initialized, so the duplicate-load
        // check below never runs before init.
        FlameSdk.checkInitialization();

        // Asks the adapter directly instead of calling isLoading(), with the same result; a repeat
        // request only logs and returns.
        if (nativeAdapter.isLoading()) {
            FlameLogger.i("Ad is loading, please do not request again.");
            return;
        }

        nativeAdapter.load(adviewWidth, adviewHeight);
    }

    @Override
    public boolean isLoading() {
        return nativeAdapter.isLoading();
    }

    @Override
    public boolean isReady() {
        return nativeAdapter.isReady();
    }

    @Override
    public void show(FrameLayout container) {
        // Readiness is not checked here; the container goes straight to the adapter.
        nativeAdapter.show(container);
    }

    @Override
    public void remove() {
        nativeAdapter.remove();
    }

    @Override
    public void destroy() {
        nativeAdapter.destroy();
    }
}
