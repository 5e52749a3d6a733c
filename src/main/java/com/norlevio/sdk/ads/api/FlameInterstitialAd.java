package com.norlevio.sdk.ads.api;

import android.app.Activity;

/** 插屏广告 */
public interface FlameInterstitialAd {
    void load();

    boolean isReady();

    boolean isLoading();

    void show(Activity activity);

    void show();

    void destroy();
}
