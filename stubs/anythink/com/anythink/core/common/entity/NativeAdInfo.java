// Stand-in for the ad SDK's (AnyThink) native ad info: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.entity;

public class NativeAdInfo extends BaseAdInfo {
    private int apiId;
    private String targetUrl;
    private String backupUrl;

    public int getApiId() {
        return apiId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }
}
