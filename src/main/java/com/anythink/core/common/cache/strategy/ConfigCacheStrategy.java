/*
 * Decides, for one config entry, whether to store it and whether to start an upload. cache() does
 * nothing while config caching is disabled and skips entries that isBlocked rejects. Otherwise it
 * writes the entry's JSON to the config table, and when shouldCache accepts the entry it sets
 * loaded and starts a ConfigCacheLoader. The Object overrides only cast to ConfigInfo, so any
 * other type throws ClassCastException.
 */
package com.anythink.core.common.cache.strategy;

import android.text.TextUtils;

import com.anythink.core.common.base.SdkContext;
import com.anythink.core.common.cache.upload.CacheSetting;
import com.anythink.core.common.cache.upload.dao.ConfigDao;
import com.anythink.core.common.cache.loader.ConfigCacheLoader;
import com.anythink.core.common.cache.upload.manager.strategy.record.ConfigRecord;
import com.anythink.core.common.db.DatabaseHelper;
import com.anythink.core.common.entity.BaseAdInfo;
import com.anythink.core.common.entity.ConfigInfo;
import com.anythink.core.common.entity.NativeAdInfo;
import com.anythink.core.common.entity.UploadRule;
import com.anythink.core.setting.SettingManager;

import java.util.List;
import java.util.Map;

public class ConfigCacheStrategy extends BaseCacheStrategy {
    private final String TAG = ConfigCacheStrategy.class.getSimpleName();

    /**
     * Set only when shouldCache accepts an entry and cleared by reset(); load() passes it to the
     * loader as force, so it stays true for later loads until reset.
     */
    private boolean loaded = false;

    @Override
    protected final boolean isBlocked(Object asset) {
        return isBlocked((ConfigInfo) asset);
    }

    @Override
    protected final boolean shouldCache(Object asset) {
        return shouldCache((ConfigInfo) asset);
    }

    @Override
    protected final void insertRecord(Object asset) {
        insertRecord((ConfigInfo) asset);
    }

    @Override
    public final void cache(Object asset) {
        cache((ConfigInfo) asset);
    }

    /**
     * The record is inserted before shouldCache runs, so an entry that does not start an upload is
     * still stored for a later load.
     */
    public final void cache(ConfigInfo config) {
        if (CacheSetting.getInstance().isConfigCacheDisabled()) {
            return;
        }
        if (!isBlocked(config)) {
            insertRecord(config);
            if (shouldCache(config)) {
                loaded = true;
                load();
            }
        }
    }

    @Override
    protected final void load() {
        if (CacheSetting.getInstance().isConfigCacheDisabled()) {
            return;
        }
        ConfigCacheLoader configCacheLoader = new ConfigCacheLoader();
        configCacheLoader.load(loaded);
    }

    /**
     * Serialization or database errors are swallowed, and an empty JSON string is not stored.
     */
    private void insertRecord(ConfigInfo config) {
        if (CacheSetting.getInstance().isConfigCacheDisabled()) {
            return;
        }
        try {
            ConfigRecord record = new ConfigRecord();
            record.content = config.toJson().toString();
            if (TextUtils.isEmpty(record.content)) {
                return;
            }
            ConfigDao.getInstance(DatabaseHelper.getInstance(context)).insert(record);
        } catch (Throwable th) {

        }
    }

    @Override
    protected final boolean isDisabled() {
        return CacheSetting.getInstance().isConfigCacheDisabled();
    }

    @Override
    public final void reset() {
        loaded = false;
    }

    /**
     * Needs a NativeAdInfo. Api id 67, or any non-empty target or backup URL, returns true before
     * any rule lookup. Otherwise a placement rule must exist, and the outcome depends on whether
     * the api id is positive and whether a domain package id is present.
     */
    private static boolean shouldCache(ConfigInfo config) {
        BaseAdInfo ad = config.adInfo;
        if (ad == null) {
            return false;
        }
        if (!(ad instanceof NativeAdInfo)) {
            return false;
        }
        int placementId = config.placementId;
        NativeAdInfo nativeAd = (NativeAdInfo) ad;
        int apiId = nativeAd.getApiId();
        // api id 67 is always cached
        if (apiId == 67) {
            return true;
        }
        String domainPackageId = ad.getDomainPackageId();
        boolean notOnline = !TextUtils.isEmpty(nativeAd.getTargetUrl()) || !TextUtils.isEmpty(nativeAd.getBackupUrl());
        if (notOnline) {
            return true;
        }

        UploadRule placementConfig = SettingManager.getInstance().getConfigRule(placementId);
        if (placementConfig == null) {
            return false;
        }

        List<String> cls = placementConfig.getIdList();
        List<String> onlineApiCls = placementConfig.getApiIdList();

        // Example: api id 5 with package "p" needs "5" or "0" in the api id list and "p" in the id
        // list. Api id 0 with no package passes without checking either list.
        boolean isOnlineApi = apiId > 0;
        boolean hasCrossPromotionId = !TextUtils.isEmpty(domainPackageId);

        boolean should = false;

        if (isOnlineApi && hasCrossPromotionId) {
            if (onlineApiCls != null && (onlineApiCls.contains(String.valueOf(apiId)) || onlineApiCls.contains("0")) &&
                    cls != null && cls.contains(domainPackageId)) {
                should = true;
            }
        } else if (!isOnlineApi && !hasCrossPromotionId) {
            should = true;
        } else if (isOnlineApi) {
            if (onlineApiCls != null && (onlineApiCls.contains(String.valueOf(apiId)) || onlineApiCls.contains("0"))) {
                should = true;
            }
        } else {
            // Remaining case: no positive api id but a package id, which must appear in the id
            // list.
            if (cls != null && cls.contains(domainPackageId)) {
                should = true;
            }
        }
        return should;
    }

    /**
     * A restricted SDK blocks everything. Otherwise the placement's life map decides. For example,
     * with {"p":3}, package "p" gets life 3 via updateLife and passes, and an empty package gets
     * life 0 and is blocked. Package "q", or a placement without a map, passes with no update.
     */
    private static boolean isBlocked(ConfigInfo config) {
        if (SdkContext.getInstance().isRestricted()) {
            return true;
        }
        BaseAdInfo ad = config.adInfo;
        if (ad == null) {
            return false;
        }
        Map<String, Map<String, Integer>> dicts = SettingManager.getInstance().getLifeMap();
        Map<String, Integer> lifeDict = null;
        if (dicts != null) {
            lifeDict = dicts.get(String.valueOf(config.placementId));
        }
        Integer life = null;
        if (lifeDict != null) {
            String domainPackageId = ad.getDomainPackageId();
            if (TextUtils.isEmpty(domainPackageId)) {
                life = 0;
            } else {
                life = lifeDict.get(domainPackageId);
                if (life == null) {
                    life = null;
                }
            }
        }
        if (life != null) {
            if (life <= 0) {
                return true;
            }
            ad.updateLife(config.placementId, life);
        }
        return false;
    }
}
