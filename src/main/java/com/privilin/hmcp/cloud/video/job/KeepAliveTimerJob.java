/*
 * Timer task that, when run, passes its file and the keep-alive wait strategy set through
 * setStrategy to the timeout callback. The strategy may still be null if setStrategy was never
 * called. cancel() sets a flag that makes later runs return early.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveWaitStrategy;

/**
 * 视频防掉线保活定时器
 */
public class KeepAliveTimerJob implements Runnable {
    private KeepAliveTimerCallback mKeepAliveTimerCallback;
    private boolean cancel;
    private InnerCloudFile mInnerCloudFile;
    private KeepAliveWaitStrategy mWaitStrategy;

    public KeepAliveTimerJob(InnerCloudFile innerCloudFile, KeepAliveTimerCallback callback) {
        mInnerCloudFile = innerCloudFile;
        mKeepAliveTimerCallback = callback;
    }

    @Override
    public void run() {
        // 已被取消
        if (cancel) {
            return;
        }
        if (mKeepAliveTimerCallback != null) {
            mKeepAliveTimerCallback.onTimeOut(mInnerCloudFile, mWaitStrategy);
        }

    }


    /**
     * Unlike the retry job, this clears the file and the strategy too, so both getters return null
     * after cancelling.
     */
    public void cancel() {
        cancel = true;
        mKeepAliveTimerCallback = null;
        mInnerCloudFile = null;
        mWaitStrategy = null;
    }

    public InnerCloudFile getInnerCloudFile() {
        return mInnerCloudFile;
    }

    public void setStrategy(KeepAliveWaitStrategy strategy) {
        mWaitStrategy = strategy;
    }

    public KeepAliveWaitStrategy getStrategy() {
        return mWaitStrategy;
    }

    public interface KeepAliveTimerCallback {
        void onTimeOut(InnerCloudFile innerCloudFile, KeepAliveWaitStrategy strategy);
    }

}
