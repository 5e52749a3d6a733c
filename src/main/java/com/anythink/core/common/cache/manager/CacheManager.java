/*
 * Single shared entry point that passes incoming offers and configs to pooled strategy objects,
 * and offers static helpers that start an upload of pending records. Each cache call borrows a
 * strategy from its pool, caches through it and returns it in a finally block, so a throwing cache
 * still puts it back. The preload helpers build a new loader per call and never use the pools.
 */
package com.anythink.core.common.cache.manager;

import com.anythink.core.common.cache.strategy.BaseCacheStrategy;
import com.anythink.core.common.cache.strategy.ConfigCacheStrategy;
import com.anythink.core.common.cache.strategy.OfferCacheStrategy;
import com.anythink.core.common.cache.loader.ConfigCacheLoader;
import com.anythink.core.common.cache.loader.OfferCacheLoader;
import com.anythink.core.common.cache.upload.manager.strategy.pool.ObjectPool;
import com.anythink.core.common.entity.ConfigInfo;
import com.anythink.core.common.entity.OfferInfo;

public class CacheManager {
    private static final int MAX_CACHE_SIZE = 5;

    private static CacheManager instance;
    private final ObjectPool<OfferCacheStrategy> offerPool = new ObjectPool<>(new ObjectPool.Factory() {
        @Override
        public final BaseCacheStrategy create() {
            return new OfferCacheStrategy();
        }
    });
    private final ObjectPool<ConfigCacheStrategy> configPool = new ObjectPool<>(new ObjectPool.Factory() {
        @Override
        public final BaseCacheStrategy create() {
            return new ConfigCacheStrategy();
        }
    });

    /**
     * Creates the instance on first use; the second null check inside the class lock stops a
     * thread that waited on the lock from creating another.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The null check in finally covers a failing get(), where there is nothing to return to the
     * pool.
     */
    public final void cacheOffer(OfferInfo offer) {
        OfferCacheStrategy offerCacheStrategy = null;
        try {
            offerCacheStrategy = offerPool.get();
            offerCacheStrategy.cache(offer);
        } finally {
            if (offerCacheStrategy != null) {
                offerPool.recycle(offerCacheStrategy);
            }
        }
    }

    public final void cacheConfig(ConfigInfo config) {
        ConfigCacheStrategy configCacheStrategy = null;
        try {
            configCacheStrategy = configPool.get();
            configCacheStrategy.cache(config);
        } finally {
            if (configCacheStrategy != null) {
                configPool.recycle(configCacheStrategy);
            }
        }
    }

    /**
     * Starts a config upload directly, bypassing the strategy checks; force goes to the loader
     * unchanged.
     */
    public static void preloadConfig(boolean force) {
        ConfigCacheLoader configCacheLoader = new ConfigCacheLoader();
        configCacheLoader.load(force);
    }

    public static void preloadOffer(boolean force) {
        OfferCacheLoader offerCacheLoader = new OfferCacheLoader();
        offerCacheLoader.load(force);
    }
}
