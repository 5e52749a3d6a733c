/*
 * A timeout Runnable: when it runs, it calls onQueryTimeOut on the callback unless cancel() was
 * called first.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.LogUtils;

public class QueryTimerJob implements Runnable {

    private static final String TAG = QueryTimerJob.class.getSimpleName();
    private InnerDownloadCallback mCallback;
    private boolean cancel;

    public QueryTimerJob(InnerDownloadCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void run() {
        if (cancel) return;
        if (mCallback != null)
            mCallback.onQueryTimeOut();
        LogUtils.d(TAG, "download-file: query file job time out");
    }

    public void cancel() {
        // Setting the flag and dropping the callback each stop a later run() from reporting.
        cancel = true;
        mCallback = null;
        LogUtils.d(TAG, "download-file: query file job cancel");
    }

}
