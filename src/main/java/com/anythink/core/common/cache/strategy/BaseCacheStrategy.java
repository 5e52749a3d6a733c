package com.anythink.core.common.cache.strategy;

import android.content.Context;

import com.anythink.core.common.base.SdkContext;

/**
 * Base of the pooled cache strategies: an asset is filtered, recorded, then loaded for upload.
 */
public abstract class BaseCacheStrategy {
    protected Context context = SdkContext.getInstance().getContext();

    protected abstract boolean isBlocked(Object asset);

    protected abstract boolean shouldCache(Object asset);

    protected abstract void insertRecord(Object asset);

    public abstract void cache(Object asset);

    protected abstract void load();

    protected abstract boolean isDisabled();

    public abstract void reset();
}
