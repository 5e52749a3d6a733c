/*
 * Reads a batch of pending config records from the local database and uploads them by the route
 * that the app setting's upload type selects. After each result it deletes the records or marks
 * them failed. load() stores the batch in the shared configs field, and both callback objects
 * later act on whatever that field holds when a result arrives. Upload type 1 sends only a socket
 * request. Type 2 sends both the uploader and a socket request for the same batch. Type 0, any
 * other value or a missing app setting uses only the uploader. Outcomes are counted under "tk".
 */
package com.anythink.core.common.cache.loader;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.base.SdkContext;
import com.anythink.core.common.cache.upload.CacheSetting;
import com.anythink.core.common.cache.upload.UploadCounter;
import com.anythink.core.common.cache.upload.dao.ConfigDao;
import com.anythink.core.common.cache.upload.manager.strategy.record.ConfigRecord;
import com.anythink.core.common.db.DatabaseHelper;
import com.anythink.core.common.network.ConfigUploader;
import com.anythink.core.common.network.NetworkListener;
import com.anythink.core.common.network.socket.ConfigSocketRequest;
import com.anythink.core.common.network.socket.SocketRequest;
import com.anythink.core.setting.AppSetting;
import com.anythink.core.setting.SettingManager;

import java.util.List;

public class ConfigCacheLoader {
    private final String TAG = ConfigCacheLoader.class.getSimpleName();

    private Context context;

    /**
     * Batch read by the latest load() call; the callbacks delete or mark exactly these records,
     * and do nothing while it is null.
     */
    List<ConfigRecord> configs;

    /**
     * Socket result handler: success deletes the sent records and counts a success, failure marks
     * them failed and counts a failure.
     */
    private SocketRequest.Callback loadListener = new SocketRequest.Callback() {
        @Override
        public final void onSuccess(Object o) {
            if (configs != null) {
                ConfigDao.getInstance(DatabaseHelper.getInstance(context)).delete(configs);
                UploadCounter.getInstance().recordSuccess("tk");
            }
        }

        @Override
        public final void onFailure(Throwable th) {
            if (configs != null) {
                ConfigDao.getInstance(DatabaseHelper.getInstance(context)).markFailed(configs);
                UploadCounter.getInstance().recordFailure("tk");
            }
        }
    };

    /**
     * Same outcome rules for the uploader route; start and cancel events are ignored, so a
     * canceled upload leaves the records untouched in the database.
     */
    private NetworkListener loadCallback = new NetworkListener() {
        @Override
        public final void onLoadStart(int i) {

        }

        @Override
        public final void onLoadFinish(int i, Object out) {
            if (configs != null) {
                ConfigDao.getInstance(DatabaseHelper.getInstance(context)).delete(configs);
                UploadCounter.getInstance().recordSuccess("tk");
            }
        }

        @Override
        public final void onLoadError(int i, String errorCode, AdError errorMsg) {
            if (configs != null) {
                ConfigDao.getInstance(DatabaseHelper.getInstance(context)).markFailed(configs);
                UploadCounter.getInstance().recordFailure("tk");
            }
        }

        @Override
        public final void onLoadCanceled(int i) {

        }
    };

    public ConfigCacheLoader() {
        context = SdkContext.getInstance().getContext();
    }

    /**
     * Returns without sending when the SDK context is not ready or the query yields no records;
     * force and the configured config batch size are passed straight to the DAO query.
     */
    public final void load(boolean force) {
        if (!SdkContext.getInstance().isReady()) {
            return;
        }
        ConfigDao configDao = ConfigDao.getInstance(DatabaseHelper.getInstance(context));
        CacheSetting.getInstance();
        configs = configDao.query(CacheSetting.getUploadLimit().getConfigBatchSize(), force);
        if (configs == null || configs.isEmpty()) {
            return;
        }
        if (configs == null || configs.isEmpty()) {
            return;
        }
        AppSetting config = SettingManager.obtain(context).getAppSetting(SdkContext.getInstance().getAppId());
        if (config != null) {
            // With type 2 both routes carry the same record list and each reports to its own
            // callback, so one batch can produce two outcomes in the database and two counts in
            // UploadCounter.
            switch (config.getUploadType()) {
                case 1:
                    ConfigSocketRequest socketRequest = new ConfigSocketRequest(configs);
                    socketRequest.setup(1, config.getUploadTarget());
                    socketRequest.send(loadListener);
                    return;
                case 2:
                    new ConfigUploader(context, config.getUploadType(), configs).start(0, loadCallback);
                    ConfigSocketRequest socketRequest2 = new ConfigSocketRequest(configs);
                    socketRequest2.setup(2, config.getUploadTarget());
                    socketRequest2.send(loadListener);
                    return;
                case 0:
                default:
                    new ConfigUploader(context, config.getUploadType(), configs).start(0, loadCallback);
                    return;
            }
        } else {
            // A missing app setting is handled as upload type 0.
            new ConfigUploader(context, 0, configs).start(0, loadCallback);
        }
    }
}
