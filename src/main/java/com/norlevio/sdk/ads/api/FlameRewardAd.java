package com.norlevio.sdk.ads.api;

/** 激励广告 */
public interface FlameRewardAd {
    void load();

    void load(String userId, String customMediaExtra);

    boolean isReady();

    boolean isLoading();

    void show();

    void destroy();
}
