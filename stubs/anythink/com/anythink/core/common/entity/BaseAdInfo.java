// Stand-in for the ad SDK's (AnyThink) ad info: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.entity;

import java.util.HashMap;
import java.util.Map;

public class BaseAdInfo {
    private String domainPackageId;
    private final Map<Integer, Integer> lives = new HashMap<>();

    public String getDomainPackageId() {
        return domainPackageId;
    }

    public void updateLife(int placementId, int life) {
        lives.put(placementId, life);
    }
}
