package com.norlevio.sdk.ads.api;

import android.app.Activity;
import android.view.ViewGroup;

/** 开屏广告 */
public interface FlameSplashAd {
    void load();

    boolean isReady();

    boolean isLoading();

    void show(Activity activity, ViewGroup container);

    void show(ViewGroup container);

    void destroy();
}
