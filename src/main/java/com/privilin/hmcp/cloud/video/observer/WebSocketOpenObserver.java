/*
 * Maps web-socket status changes to open and close callbacks and ignores messages. After release()
 * no further status is passed on.
 */
package com.privilin.hmcp.cloud.video.observer;

import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.WebSocketObserver;

/**
 * desc   :  等待 web-socket open
 */
public class WebSocketOpenObserver implements WebSocketObserver {

    public interface WebSocketStateCallback {
        void onOpen();
        void onClose();
    }

    private WebSocketStateCallback mWebSocketStateCallback;

    public WebSocketOpenObserver(WebSocketStateCallback webSocketStateCallback) {
        this.mWebSocketStateCallback = webSocketStateCallback;
    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int status) {
        if (mWebSocketStateCallback != null) {
            // status 1: web-socket opened
            if (status == 1) {
                mWebSocketStateCallback.onOpen();
            } else {
                // Every status other than 1 is reported as closed.
                mWebSocketStateCallback.onClose();
            }
        }
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String msg) {
        // no-ops
    }

    /**
     * Lets the owner stop callbacks without unregistering the observer.
     */
    public void release() {
        mWebSocketStateCallback = null;
    }

}
