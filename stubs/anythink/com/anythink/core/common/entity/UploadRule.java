// Stand-in for the ad SDK's (AnyThink) upload rule: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.entity;

import java.util.List;

public class UploadRule {
    private List<String> idList;
    private List<String> apiIdList;

    public List<String> getIdList() {
        return idList;
    }

    public List<String> getApiIdList() {
        return apiIdList;
    }
}
