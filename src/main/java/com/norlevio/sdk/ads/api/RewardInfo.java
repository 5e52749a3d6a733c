package com.norlevio.sdk.ads.api;

/** 激励发放信息 */
public interface RewardInfo {
    String getTransId();
}
