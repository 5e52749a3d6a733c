// Stand-in for the ad SDK's (AnyThink) socket request: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network.socket;

import java.io.IOException;

public class SocketRequest {
    public void setup(int uploadType, String target) {
    }

    public void build() {
    }

    /** No ad server here: every send fails. */
    public void send(Callback callback) {
        callback.onFailure(new IOException("no upload server"));
    }

    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }
}
