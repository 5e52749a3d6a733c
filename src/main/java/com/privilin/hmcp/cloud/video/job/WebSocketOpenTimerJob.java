/*
 * A one-shot timeout action, meant to be scheduled to run later. If it runs before cancel(), it
 * calls onTimeOut and logs.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.utils.LogUtils;

/**
 * desc   :  websocket open 定时器
 */
public class WebSocketOpenTimerJob implements Runnable {

    public interface WebSocketOpenTimerCallback {
        void onTimeOut();
    }

    private static final String TAG = WebSocketOpenTimerJob.class.getSimpleName();

    private WebSocketOpenTimerCallback mWebSocketOpenTimerCallback;

    private boolean cancel;

    public WebSocketOpenTimerJob(WebSocketOpenTimerCallback callback) {
        this.mWebSocketOpenTimerCallback = callback;
    }

    @Override
    public void run() {
        // The flag keeps a cancelled job from acting even if its scheduler still runs it.
        if (cancel) {
            return;
        }

        if (mWebSocketOpenTimerCallback != null) {
            mWebSocketOpenTimerCallback.onTimeOut();
        }
        LogUtils.d(TAG, "download-file: web-socket open timer time out");
    }

    public void cancel() {
        cancel = true;
        // Dropping the callback also releases the listener the job was holding.
        mWebSocketOpenTimerCallback = null;
        LogUtils.d(TAG, "download-file: web-socket open timer job cancel");
    }

}
