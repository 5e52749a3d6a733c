/*
 * Counts down on a Handler: each message carries the remaining count, which is passed to onTick,
 * decremented and reposted 10 ms later until it reaches 0 and finish runs. The pause flag and the
 * start and stop calls all act on this one message chain.
 */
package com.braberio.watermelon.core.base.mobileirdc.task;

import android.os.Handler;
import android.os.Message;

import com.braberio.watermelon.core.base.mobileirdc.task.key.ICountDown;

/**
 * description：倒计时工具，每 10ms 计数一次
 *
 */
public abstract class CountDownTool implements ICountDown{

    private boolean isPause;
    private long mTotalTime;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time = (long) msg.obj;
            // Example with a total of 3: onTick(3) runs right after start, then 2 and 1 about 10
            // ms apart, then finish; a total of 0 finishes at once.
            if (time == 0) {
                finish();
            } else {
                // While paused the chain keeps reposting the same count every 10 ms without
                // ticking, so resume continues from it.
                if(!isPause) {
                    onTick(time);
                    time--;
                }
                Message msgTemp = obtainMessage();
                msgTemp.obj = time;
                sendMessageDelayed(msgTemp, 10);
            }
        }
    };

    /**
     *
     * @param totalTimeSecond 倒计时的总时间，整个计时过程的总计时是totalTimeSecond * 10
     */
    public CountDownTool(long totalTimeSecond) {
        mTotalTime = totalTimeSecond;
    }


    /**
     * 倒计时开始
     */
    @Override
    public void start() {
        isPause = false;
        // Dropping pending messages first keeps a restart from running two chains at once.
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage();
        msg.obj = mTotalTime;
        mHandler.sendMessage(msg);
    }

    /**
     * 倒计时终止
     */
    @Override
    public void stop() {
        // Stopping ends the chain without calling finish.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause() {
        isPause = true;
    }

    @Override
    public void resume() {
        isPause = false;
    }

    /**
     * 倒计时结束回调
     */
    protected abstract void finish();

    /**
     * 倒计时过程中回调
     * @param second 倒计时剩余的计数
     */
    protected abstract void onTick(long second);

}
