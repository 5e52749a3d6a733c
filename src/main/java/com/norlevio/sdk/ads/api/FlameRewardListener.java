package com.norlevio.sdk.ads.api;

/** 激励广告回调 */
public interface FlameRewardListener {
    void onAdLoaded();

    void onAdLoadFailed(String code, String desc);

    void onAdShow();

    void onAdShowFinished(RewardInfo rewardInfo);

    void onAdShowFailed(String code, String desc);

    void onAdClicked();

    void onAdClosed();

    void onAdReward(RewardInfo rewardInfo);
}
