/*
 * Builds ExoPlayer instances whose media sources read through one lazily created SimpleCache, and
 * exposes the size of that cache and a way to empty it. Every method reaches the cache only
 * through getCache, which creates it once under LOCK in a subfolder of the app cache directory.
 * The cache is kept as a single static instance because Media3 allows only one SimpleCache per
 * folder at a time. Cache entries beyond the size limit are evicted, least recently used first.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.text.format.Formatter;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.io.File;
import java.util.HashSet;

/**
 * Process-wide Media3 cache shared by the ExoPlayer instances created here.
 */
public final class LxVideoCache {

    private static final String CACHE_DIRECTORY = "lx_video_cache";
    /**
     * 512 MiB, which is 536,870,912 bytes, is the limit enforced by the LRU evictor.
     */
    private static final long MAX_CACHE_BYTES = 512L * 1024L * 1024L;

    private static final Object LOCK = new Object();
    private static SimpleCache cache;
    private static StandaloneDatabaseProvider databaseProvider;

    private LxVideoCache() {
    }

    /**
     * Reads go to the cache first and fall back to DefaultDataSource over HTTP. Redirects between
     * http and https are followed. With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error makes the
     * rest of the request bypass the cache rather than fail.
     */
    public static ExoPlayer createPlayer(Context context) {
        Context appContext = context.getApplicationContext();
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);

        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(getCache(appContext))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(appContext, httpFactory))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        return new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheFactory))
                .build();
    }

    public static long getCacheSize(Context context) {
        // Nested locking on LOCK inside getCache is fine, because Java monitors are reentrant.
        synchronized (LOCK) {
            return getCache(context.getApplicationContext()).getCacheSpace();
        }
    }

    public static String getFormattedCacheSize(Context context) {
        return Formatter.formatFileSize(context, getCacheSize(context));
    }

    public static void clear(Context context) {
        synchronized (LOCK) {
            SimpleCache activeCache = getCache(context.getApplicationContext());
            // The keys are copied first because removeResource changes the cache's key set while
            // the loop runs.
            for (String key : new HashSet<>(activeCache.getKeys())) {
                activeCache.removeResource(key);
            }
        }
    }

    private static SimpleCache getCache(Context context) {
        synchronized (LOCK) {
            if (cache == null) {
                databaseProvider = new StandaloneDatabaseProvider(context);
                File cacheDirectory = new File(context.getCacheDir(), CACHE_DIRECTORY);
                cache = new SimpleCache(
                        cacheDirectory,
                        new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                        databaseProvider
                );
            }
            return cache;
        }
    }
}
