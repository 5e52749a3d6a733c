// Stand-in for the ad SDK's (AnyThink) cache setting: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload;

public class CacheSetting {
    private static final CacheSetting INSTANCE = new CacheSetting();
    private static final UploadLimit UPLOAD_LIMIT = new UploadLimit();

    public static CacheSetting getInstance() {
        return INSTANCE;
    }

    public static UploadLimit getUploadLimit() {
        return UPLOAD_LIMIT;
    }

    public boolean isConfigCacheDisabled() {
        return false;
    }

    public boolean isOfferCacheDisabled() {
        return false;
    }

    public static class UploadLimit {
        public int getConfigBatchSize() {
            return 20;
        }

        public int getOfferBatchSize() {
            return 20;
        }
    }
}
