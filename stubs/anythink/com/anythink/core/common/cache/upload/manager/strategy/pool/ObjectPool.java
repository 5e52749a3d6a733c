// Stand-in for the ad SDK's (AnyThink) object pool: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload.manager.strategy.pool;

import com.anythink.core.common.cache.strategy.BaseCacheStrategy;

import java.util.ArrayDeque;

public class ObjectPool<T extends BaseCacheStrategy> {
    private final Factory factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(Factory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        T strategy = free.poll();
        return strategy != null ? strategy : (T) factory.create();
    }

    public synchronized void recycle(T strategy) {
        strategy.reset();
        free.push(strategy);
    }

    public interface Factory {
        BaseCacheStrategy create();
    }
}
