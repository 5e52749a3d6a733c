/*
 * Reads a batch of pending offer records and uploads each record's content string. Upload type 1
 * sends them by socket request, and every other type, or a missing app setting, sends them through
 * an uploader that is prepared before start. load() keeps the record list in the shared offers
 * field, so the result callbacks can delete those rows on success or mark them failed on error,
 * counting under "da". A success is counted even when no batch is held, but a failure is counted
 * only when one is.
 */
package com.anythink.core.common.cache.loader;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.base.SdkContext;
import com.anythink.core.common.cache.upload.CacheSetting;
import com.anythink.core.common.cache.upload.UploadCounter;
import com.anythink.core.common.cache.upload.dao.OfferDao;
import com.anythink.core.common.cache.upload.manager.strategy.record.OfferRecord;
import com.anythink.core.common.db.DatabaseHelper;
import com.anythink.core.common.network.NetworkListener;
import com.anythink.core.common.network.OfferUploader;
import com.anythink.core.common.network.socket.OfferSocketRequest;
import com.anythink.core.common.network.socket.SocketRequest;
import com.anythink.core.setting.AppSetting;
import com.anythink.core.setting.SettingManager;

import java.util.ArrayList;
import java.util.List;

public class OfferCacheLoader {
    private final String TAG = OfferCacheLoader.class.getSimpleName();

    private Context context;

    /**
     * Records from the latest load(); the callbacks act on these rows, not on the content strings
     * that were sent.
     */
    List<OfferRecord> offers;

    /**
     * Socket handler: success deletes held records and always records a success; failure marks
     * them failed and counts only when records are held.
     */
    private SocketRequest.Callback loadListener = new SocketRequest.Callback() {
        @Override
        public final void onSuccess(Object o) {
            if (offers != null) {
                OfferDao.getInstance(DatabaseHelper.getInstance(context)).delete(offers);
            }
            UploadCounter.getInstance().recordSuccess("da");
        }

        @Override
        public final void onFailure(Throwable th) {
            if (offers != null) {
                OfferDao.getInstance(DatabaseHelper.getInstance(context)).markFailed(offers);
                UploadCounter.getInstance().recordFailure("da");
            }
        }
    };

    /**
     * Uploader handler with the same rules; start and cancel are ignored, leaving records
     * unchanged.
     */
    private NetworkListener loadCallback = new NetworkListener() {
        @Override
        public final void onLoadStart(int i) {

        }

        @Override
        public final void onLoadFinish(int i, Object out) {
            if (offers != null) {
                OfferDao.getInstance(DatabaseHelper.getInstance(context)).delete(offers);
            }
            UploadCounter.getInstance().recordSuccess("da");
        }

        @Override
        public final void onLoadError(int i, String errorCode, AdError errorMsg) {
            if (offers != null) {
                OfferDao.getInstance(DatabaseHelper.getInstance(context)).markFailed(offers);
                UploadCounter.getInstance().recordFailure("da");
            }
        }

        @Override
        public final void onLoadCanceled(int i) {

        }
    };

    public OfferCacheLoader() {
        context = SdkContext.getInstance().getContext();
    }

    /**
     * Stops early when the SDK context is not ready or no offer records are pending; force and the
     * offer batch size go to the DAO query.
     */
    public final void load(boolean force) {
        if (!SdkContext.getInstance().isReady()) {
            return;
        }
        OfferDao offerDao = OfferDao.getInstance(DatabaseHelper.getInstance(context));
        CacheSetting.getInstance();
        offers = offerDao.query(CacheSetting.getUploadLimit().getOfferBatchSize(), force);
        if (offers == null || offers.isEmpty()) {
            return;
        }
        // Only each record's content is sent. For example, two records give a two-element list in
        // query order.
        List<String> reqNos = new ArrayList<>();
        for (OfferRecord offer : offers) {
            reqNos.add(offer.content);
        }
        AppSetting config = SettingManager.obtain(context).getAppSetting(SdkContext.getInstance().getAppId());
        if (config != null) {
            switch (config.getUploadType()) {
                case 1:
                    OfferSocketRequest socketRequest = new OfferSocketRequest(reqNos);
                    socketRequest.setup(1, config.getUploadTarget());
                    // The socket request is set up with type and target, then built, then sent, in
                    // that order.
                    socketRequest.build();
                    socketRequest.send(loadListener);
                    return;
                case 0:
                default:
                    OfferUploader uploader = new OfferUploader(context, config.getUploadType(), reqNos);
                    uploader.prepare();
                    uploader.start(0, loadCallback);
                    return;
            }
        } else {
            // Without an app setting the uploader runs with upload type 0.
            OfferUploader uploader = new OfferUploader(context, 0, reqNos);
            uploader.prepare();
            uploader.start(0, loadCallback);
        }
    }
}
