// Stand-in for the ad SDK's (AnyThink) ConfigUploader: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network;

import android.content.Context;

import com.anythink.core.common.cache.upload.manager.strategy.record.ConfigRecord;

import java.util.List;

public class ConfigUploader {
    public ConfigUploader(Context context, int uploadType, List<ConfigRecord> configs) {
    }

    /** No ad server here: the upload starts and is canceled. */
    public void start(int requestCode, NetworkListener listener) {
        listener.onLoadStart(requestCode);
        listener.onLoadCanceled(requestCode);
    }
}
