package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

/** 横幅广告 */
public interface FlameBannerAd {
    void load(int adviewWidth, int adviewHeight);

    boolean isLoading();

    FrameLayout getAdView();

    void remove();

    void destroy();
}
