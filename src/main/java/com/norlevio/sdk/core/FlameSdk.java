/*
 * Static entry point to the SDK. init registers the app with ConfigManager; once that reports
 * success, it initializes the adapter manager and notifies the caller. The factory methods build
 * the five ad wrappers, each of which takes its adapter from that same manager and calls
 * checkInitialization before loading. isInitialized reads state held by the adapter manager, not a
 * flag kept here.
 */
package com.norlevio.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.norlevio.sdk.adapter.AdapterManager;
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
import com.norlevio.sdk.ads.banner.FlameBannerAdImpl;
import com.norlevio.sdk.ads.interstitial.FlameInterstitialAdImpl;
import com.norlevio.sdk.ads.nativead.FlameNativeAdImpl;
import com.norlevio.sdk.ads.reward.FlameRewardAdImpl;
import com.norlevio.sdk.ads.splash.FlameSplashAdImpl;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * Flame SDK 入口类
 */
public class FlameSdk {

    private FlameSdk() {
    }

    public static void init(Context context, String aId, String aKey) {
        // Same as the four-argument form with no callback, so the outcome is not reported back to
        // the caller.
        init(context, aId, aKey, null);
    }

    public static void init(final Context context, String aId, String aKey, final FlameCallback callback) {
        // A second call returns after a warning and invokes neither success nor fail.
        if (isInitialized()) {
            FlameLogger.w("FlameSdk is already initialized.");
            return;
        }

        // ConfigManager gets the application context, while the adapter manager later receives the
        // context passed in.
        ConfigManager.getInstance().updateApp(context.getApplicationContext(), aId, aKey, new FlameCallback() {
            @Override
            public void success() {
                // Id and key are read back from ConfigManager instead of taken from the arguments,
                // so the adapters get whatever updateApp stored.
                String mAId = ConfigManager.getInstance().getAId();
                String mAKey = ConfigManager.getInstance().getAKey();
                AdapterManager mManager = ConfigManager.getInstance().getAdapterManager();

                mManager.init(context, mAId, mAKey);

                FlameLogger.i("FlameSdk initialized successfully.");

                // The callback is optional; null just skips the notification.
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void fail(String code, String errMsg) {
                if (callback != null) {
                    callback.fail(code, errMsg);
                }
            }
        });
    }

    public static void setDebug(boolean debug) {
        // Before an adapter manager exists, the flag is dropped silently and not stored for later.
        if (ConfigManager.getInstance().getAdapterManager() != null) {
            ConfigManager.getInstance().getAdapterManager().setDebug(debug);
        }
    }

    public static boolean isInitialized() {
        // A null manager counts as not initialized instead of causing an error.
        if (ConfigManager.getInstance().getAdapterManager() == null) {
            return false;
        }
        return ConfigManager.getInstance().getAdapterManager().isInitialized();
    }

    public static void checkInitialization() {
        if (!isInitialized()) {
            // An unchecked exception, so callers need no throws clause; the load method of every
            // ad wrapper calls this first.
            throw new IllegalStateException("FlameSdk must be initialized before requesting ads!");
        }
    }

    public static String getVersion() {
        return ConfigManager.getInstance().getSdkVersion();
    }

    public static FlameSplashAd createSplashAd(Activity activity, String placeId, FlameSplashListener listener) {
        // The factories only construct wrappers; initialization is checked later, at load time.
        return new FlameSplashAdImpl(activity, placeId, listener);
    }

    public static FlameRewardAd createRewardAd(Activity activity, String placeId, FlameRewardListener listener) {
        return new FlameRewardAdImpl(activity, placeId, listener);
    }

    public static FlameInterstitialAd createInterstitialAd(Activity activity, String placeId, FlameInterstitialListener listener) {
        return new FlameInterstitialAdImpl(activity, placeId, listener);
    }

    public static FlameBannerAd createBannerAd(Activity activity, String placeId, FlameBannerListener listener) {
        return new FlameBannerAdImpl(activity, placeId, listener);
    }

    public static FlameNativeAd createNativeAd(Activity activity, String placeId, FlameNativeListener listener) {
        return new FlameNativeAdImpl(activity, placeId, listener);
    }

    public static FrameLayout createNativeView(Context context) {
        // Goes straight to the adapter manager, without the isInitialized check that the ad load
        // methods use.
        return ConfigManager.getInstance().getAdapterManager().createNativeViewAdapter(context);
    }
}
