/*
 * Decides, for one offer, whether to store it and whether to start an upload. cache() does nothing
 * while offer caching is disabled. Otherwise it stamps the offer with the current time in
 * milliseconds and rejects it if OfferFilter filters it. Accepted offers are written as JSON to
 * the offer table, and when shouldCache also accepts one, loaded is set and an OfferCacheLoader
 * runs with it as force. The Object overrides cast to OfferInfo.
 */
package com.anythink.core.common.cache.strategy;

import android.text.TextUtils;

import com.anythink.core.common.cache.filter.OfferFilter;
import com.anythink.core.common.cache.upload.CacheSetting;
import com.anythink.core.common.cache.upload.dao.OfferDao;
import com.anythink.core.common.cache.loader.OfferCacheLoader;
import com.anythink.core.common.cache.upload.manager.strategy.record.OfferRecord;
import com.anythink.core.common.db.DatabaseHelper;
import com.anythink.core.common.entity.OfferInfo;
import com.anythink.core.common.entity.UploadRule;
import com.anythink.core.setting.SettingManager;

import java.util.List;

public class OfferCacheStrategy extends BaseCacheStrategy {
    public static final String TAG = OfferCacheStrategy.class.getSimpleName();

    /**
     * Set once an offer passes shouldCache, cleared by reset(), passed to the loader as force.
     */
    private boolean loaded = false;

    @Override
    protected final boolean isBlocked(Object asset) {
        return isBlocked((OfferInfo) asset);
    }

    @Override
    protected final boolean shouldCache(Object asset) {
        return shouldCache((OfferInfo) asset);
    }

    @Override
    protected final void insertRecord(Object asset) {
        insertRecord((OfferInfo) asset);
    }

    @Override
    public final void cache(Object asset) {
        cache((OfferInfo) asset);
    }

    public final void cache(OfferInfo offer) {
        if (CacheSetting.getInstance().isOfferCacheDisabled()) {
            return;
        }

        // The caller's offer object gets its timestamp even when the filter then blocks it.
        offer.timestamp = String.valueOf(System.currentTimeMillis());
        if (!isBlocked(offer)) {
            insertRecord(offer);
            if (shouldCache(offer)) {
                loaded = true;
                load();
            }
        }
    }

    @Override
    protected final void load() {
        if (CacheSetting.getInstance().isOfferCacheDisabled()) {
            return;
        }
        OfferCacheLoader offerCacheLoader = new OfferCacheLoader();
        offerCacheLoader.load(loaded);
    }

    /**
     * Errors while serializing or inserting are swallowed, and empty JSON is skipped.
     */
    private void insertRecord(OfferInfo offer) {
        if (CacheSetting.getInstance().isOfferCacheDisabled()) {
            return;
        }
        try {
            OfferRecord record = new OfferRecord();
            record.content = offer.toJson().toString();
            if (TextUtils.isEmpty(record.content)) {
                return;
            }
            OfferDao.getInstance(DatabaseHelper.getInstance(context)).insert(record);
        } catch (Throwable th) {

        }
    }

    @Override
    protected final boolean isDisabled() {
        return CacheSetting.getInstance().isOfferCacheDisabled();
    }

    @Override
    public final void reset() {
        loaded = false;
    }

    /**
     * Placement "1004742" always passes, and an empty placement id never does. The pack id is
     * parsed as an integer; a non-numeric, empty or non-positive value counts as no pack, and
     * without a rule for the placement the result is false.
     */
    private static boolean shouldCache(OfferInfo offer) {
        // this placement is always cached
        if ("1004742".equals(offer.placementId)) {
            return true;
        }

        if (TextUtils.isEmpty(offer.placementId)) {
            return false;
        }

        int online_api_pack_id = 0;
        try {
            online_api_pack_id = TextUtils.isEmpty(offer.onlineApiPackId) ? 0 : Integer.parseInt(offer.onlineApiPackId);
        } catch (Throwable th) {
        }
        String cross_promotion_id = offer.crossPromotionId;

        UploadRule placementConfig = SettingManager.getInstance().getOfferRule(offer.placementId);
        if (placementConfig == null) {
            return false;
        }

        List<String> cls = placementConfig.getIdList();
        List<String> onlineApiCls = placementConfig.getApiIdList();

        boolean exist = online_api_pack_id > 0;
        boolean isCrossPromotionId = !TextUtils.isEmpty(cross_promotion_id);
        // Example: pack "7" with cross id "c" needs "7" or "0" in the api id list and "c" in the
        // id list. Pack "abc" with no cross id is a custom adapter and passes.
        boolean isCrossPromotion = exist && isCrossPromotionId;
        boolean isOnlineApi = exist && !isCrossPromotionId;
        boolean isCustomAdapter = !isCrossPromotionId && !exist;

        boolean should = false;
        if (isCrossPromotion) {
            if (onlineApiCls != null && (onlineApiCls.contains(String.valueOf(online_api_pack_id)) || onlineApiCls.contains("0")) &&
                    cls != null && cls.contains(cross_promotion_id)) {
                should = true;
            }
        } else if (isCustomAdapter) {
            should = true;
        } else if (isOnlineApi) {
            if (onlineApiCls != null && (onlineApiCls.contains(String.valueOf(online_api_pack_id)) || onlineApiCls.contains("0"))) {
                should = true;
            }
        } else if (cls != null && cls.contains(cross_promotion_id)) {
            should = true;
        }
        return should;
    }

    /**
     * Blocking is decided entirely by OfferFilter with the current settings.
     */
    private static boolean isBlocked(OfferInfo offer) {
        return OfferFilter.isFiltered(SettingManager.getInstance(), offer);
    }
}
