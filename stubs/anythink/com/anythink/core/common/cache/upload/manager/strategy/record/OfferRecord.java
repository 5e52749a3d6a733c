// Stand-in for the ad SDK's (AnyThink) cached record: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload.manager.strategy.record;

public class OfferRecord {
    public String content;
    public boolean failed;
}
