// Stand-in for the ad SDK's (AnyThink) app setting: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.setting;

public class AppSetting {
    private int uploadType;
    private String uploadTarget;

    public int getUploadType() {
        return uploadType;
    }

    public String getUploadTarget() {
        return uploadTarget;
    }
}
