/*
 * Checks a download's progress through the callback each time it runs and counts how many runs in
 * a row saw no growth. When that count reaches the configured maximum, it reports a freeze and
 * starts counting again. A reported progress of -1 stops the checker, as does cancel(). Each run
 * makes only one check, so detecting a freeze depends on the job being run repeatedly.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.LogUtils;

public class CheckDownloadProgressJob implements Runnable {
    private static final String TAG = CheckDownloadProgressJob.class.getSimpleName();
    /**
     * 最大连续等待次数
     */
    private int mFreezeCountMax;
    /**
     * 已连续等待次数
     */
    private int mProgressFreezeCount;
    /**
     * 上次下载进度
     */
    private long mCheckedProgress;
    private boolean cancel = false;
    /**
     * 回调
     */
    private InnerDownloadCallback mCallback;

    public CheckDownloadProgressJob(DownloadConfig config, InnerDownloadCallback callback) {
        mCallback = callback;
        if (config != null) {
            mFreezeCountMax = config.progressFreezeCounts;

        } else {
            // Without a config, ten unchanged checks in a row count as one freeze.
            mFreezeCountMax = 10;
        }
    }

    @Override
    public void run() {
        if (cancel) {
            LogUtils.d(TAG, "download-file: file download progress checker is canceled when running");
            return;
        }
        if (mCallback == null) {
            LogUtils.d(TAG, "download-file: file download progress checker is canceled when running");
            return;
        }

        // A value of -1 means the progress cannot be read, so the checker cancels itself instead
        // of counting it as a stall.
        long currentProgress = mCallback.onProgressCheck();
        if (currentProgress == -1) {
            LogUtils.d(TAG, "download-file: file download progress checker error: progress == -1");
            cancel();
            return;
        }
        // Progress that is equal or lower counts as a stall, and mCheckedProgress starts at 0, so
        // a first reading of 0 is already counted once.
        if (currentProgress > mCheckedProgress) {
            // 有下载进度，重置无响应次数
            mProgressFreezeCount = 0;
        } else {
            // 下载进度没有增加，无响应增加1
            mProgressFreezeCount++;
        }

        LogUtils.d(TAG, "download-file: file download progress checker: lastProgress="
                + mCheckedProgress
                + ", currentProgress="
                + currentProgress
                + ", progressFreezeCount="
                + mProgressFreezeCount);
        mCheckedProgress = currentProgress;

        // This tests for equality, so with a maximum of 10 the tenth unchanged check fires the
        // callback and the reset means ten more are needed before the next report; a maximum of
        // zero or below never matches.
        if (mProgressFreezeCount == mFreezeCountMax) {
            if (mCallback != null) {
                mCallback.onProgressFreeze();
            }
            mProgressFreezeCount = 0;
        }
    }

    /**
     * Dropping the callback makes any later run return at the null check, even if the flag were
     * not read.
     */
    public void cancel() {
        LogUtils.d(TAG, "download-file: file download progress checker canceled");
        cancel = true;
        mProgressFreezeCount = 0;
        mCallback = null;
    }

}
