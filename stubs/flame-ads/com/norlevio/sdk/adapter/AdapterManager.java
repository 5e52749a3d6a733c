// Stand-in for the Flame (AdSurge) SDK's ad-network adapters: no ad network is reachable, so every ad
// it creates has no fill (a rewarded ad reports onAdLoadFailed, the others stay not ready).
package com.norlevio.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;

public final class AdapterManager {
    private boolean initialized;

    public void init(Context context, String aId, String aKey) {
        initialized = true;
    }

    public void setDebug(boolean debug) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public FlameSplashAd createSplashAdapter(Activity activity, String placementId, FlameSplashListener listener) {
        return new NoFillAd(null);
    }

    public FlameRewardAd createRewardAdapter(Activity activity, String placementId, FlameRewardListener listener) {
        return new NoFillAd(listener);
    }

    public FlameInterstitialAd createInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener listener) {
        return new NoFillAd(null);
    }

    public FlameBannerAd createBannerAdapter(Activity activity, String placementId, FlameBannerListener listener) {
        return new NoFillAd(null);
    }

    public FlameNativeAd createNativeAdapter(Activity activity, String placementId, FlameNativeListener listener) {
        return new NoFillAd(null);
    }

    public FrameLayout createNativeViewAdapter(Context context) {
        return new FrameLayout(context);
    }

    private static final class NoFillAd implements FlameRewardAd, FlameSplashAd, FlameInterstitialAd, FlameBannerAd, FlameNativeAd {
        private final FlameRewardListener rewardListener;

        NoFillAd(FlameRewardListener rewardListener) {
            this.rewardListener = rewardListener;
        }

        @Override public void load() { load(null, null); }
        @Override public void load(String userId, String customMediaExtra) {
            if (rewardListener != null) rewardListener.onAdLoadFailed("no_fill", "广告服务不可用");
        }
        @Override public void load(int adviewWidth, int adviewHeight) { }
        @Override public boolean isReady() { return false; }
        @Override public boolean isLoading() { return false; }
        @Override public void show() { }
        @Override public void show(Activity activity) { }
        @Override public void show(Activity activity, ViewGroup container) { }
        @Override public void show(ViewGroup container) { }
        @Override public void show(FrameLayout container) { }
        @Override public FrameLayout getAdView() { return null; }
        @Override public void remove() { }
        @Override public void destroy() { }
    }
}
