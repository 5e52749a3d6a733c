package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

/** 原生广告 */
public interface FlameNativeAd {
    void load(int adviewWidth, int adviewHeight);

    boolean isLoading();

    boolean isReady();

    void show(FrameLayout container);

    void remove();

    void destroy();
}
