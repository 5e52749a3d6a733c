/*
 * Base class for timed business steps. A subclass supplies a BaseTimerTask through createTask, and
 * startTimerTask posts it on a main-thread Handler to run after mTimeOutSeconds. At most one task
 * is pending, because each start first cancels the previous task. Every start and every cancel is
 * reported as a timer event to the analytics reporter. isTaskOpen tells whether a task is set and
 * not yet cancelled.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Handler;

import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

/**
 * Android sdk的业务类的基类。
 */
public abstract class BaseTransaction {

    private final String TAG = BaseTransaction.class.getSimpleName();

    protected String mTaskName;

    protected Handler mMainHandler;

    protected BaseTimerTask mTask = null;

    protected int mTimeOutSeconds = 5;

    public BaseTransaction(Context context, String taskName) {
        mTaskName = taskName;
        mMainHandler = new Handler(context.getMainLooper());
    }

    /**
     * 具体业务超时流程，子类实现
     */
    public abstract class BaseTimerTask implements Runnable {

        /**
         * Set by cancel; the base run only checks this flag and returns, so subclass run code must
         * test it to skip work after cancellation.
         */
        protected boolean cancel = false;

        public void cancel() {
            cancel = true;
        }

        public boolean isCancel() {
            return cancel;
        }

        @Override
        public void run() {
            if (cancel) {
                return;
            }
        }
    }

    protected void startTimerTask() {
        // Cancelling first removes any pending callback, so a restart replaces the old timeout
        // instead of adding a second one.
        cancelTimerTask();
        LogUtils.d(TAG, "start task:" + mTaskName);
        mTask = createTask();
        if (mTask != null && mMainHandler != null) {
            // The delay is in milliseconds: the default of 5 seconds gives 5000.
            mMainHandler.postDelayed(mTask, mTimeOutSeconds * 1000);

            //上报定时任务的开启数据埋点事件
            ReportTimer reportTimerBean = new ReportTimer(mTaskName,""+mTask.hashCode(),mTimeOutSeconds*1000,false, ReportTimer.Action.CREATE);
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(reportTimerBean));
        } else {
            CountlyUtil.recordErrorEvent("baseTransaction cannot start timerTask");
        }
    }

    protected void cancelTimerTask() {
        if (mTask == null) {
            return;
        }

        LogUtils.d(TAG, "cancel timer:" + mTaskName);

        //上报定时任务的取消数据埋点事件
        ReportTimer reportTimerBean = new ReportTimer(mTaskName,""+mTask.hashCode(),mTimeOutSeconds*1000,false, ReportTimer.Action.CANCEL);
        CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(reportTimerBean));
        mTask.cancel();
        mMainHandler.removeCallbacks(mTask);
        mTask = null;
    }

    protected boolean isTaskOpen() {
        return mTask != null && mTask.isCancel() == false;
    }

    public abstract BaseTimerTask createTask();
}
