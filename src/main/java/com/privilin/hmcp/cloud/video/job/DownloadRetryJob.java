/*
 * Delayed task that tells its callback a file may be downloaded again. Running it after cancel()
 * does nothing, because the flag is checked first and the callback has already been dropped.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.utils.LogUtils;

/**
 * 下载重试任务
 */
public class DownloadRetryJob implements Runnable {

    private static final String TAG = DownloadRetryJob.class.getSimpleName();
    private InnerCloudFile mInnerCloudFile;
    private DownloadRetryCallback mCallback;
    private boolean cancel;

    public DownloadRetryJob(InnerCloudFile innerCloudFile, DownloadRetryCallback callback) {
        mInnerCloudFile = innerCloudFile;
        mCallback = callback;
    }

    @Override
    public void run() {
        // 已被取消
        if (cancel) {
            return;
        }
        // 告诉管理类当前已经可以重试下载了
        if (mCallback != null) {
            mCallback.onDownloadRetry(mInnerCloudFile);
        }

        LogUtils.d(TAG, "download-file: download retry job is execute");
    }


    /**
     * Only the callback is cleared, so getFile() still returns the file after cancelling.
     */
    public void cancel() {
        cancel = true;
        mCallback = null;

        LogUtils.d(TAG, "download-file: download retry job cancel");
    }

    public InnerCloudFile getFile() {
        return mInnerCloudFile;
    }

    public interface DownloadRetryCallback {
        void onDownloadRetry(InnerCloudFile innerCloudFile);
    }

}
