// Stand-in for the ad SDK's (AnyThink) network listener: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network;

import com.anythink.core.api.AdError;

public interface NetworkListener {
    void onLoadStart(int requestCode);

    void onLoadFinish(int requestCode, Object result);

    void onLoadError(int requestCode, String errorCode, AdError error);

    void onLoadCanceled(int requestCode);
}
