// Stand-in for the ad SDK's (AnyThink) OfferUploader: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network;

import android.content.Context;

import java.util.List;

public class OfferUploader {
    public OfferUploader(Context context, int uploadType, List<String> offers) {
    }

    public void prepare() {
    }

    /** No ad server here: the upload starts and is canceled. */
    public void start(int requestCode, NetworkListener listener) {
        listener.onLoadStart(requestCode);
        listener.onLoadCanceled(requestCode);
    }
}
