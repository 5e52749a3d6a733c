/*
 * A Runnable that, when run, passes the stored KeyEvent to the listener's onLongStepActive unless
 * cancel was called first. cancel sets the flag and at once calls onNormalStepActive, so if run
 * has already happened, a later cancel still fires the normal-step callback.
 */
package com.privilin.hmcp.business;

import android.view.KeyEvent;

/**
 * 方向键鼠标模拟长步定时器
 */
public class DpadMouseLongStepActiveTimer implements Runnable {

    private DpadMouseLongStepActiveTimerListener listener = null;

    private KeyEvent event;

    private boolean cancel = false;
    @Override
    public void run() {

        /* 如果取消直接返回 */
        if (cancel) {
            return;
        }

        if (listener != null) {
            listener.onLongStepActive(event);
        }
    }

    public void cancel() {
        cancel = true;

        if (listener != null) {
            listener.onNormalStepActive();
        }
    }

    public void setListener(DpadMouseLongStepActiveTimerListener listener) {
        this.listener = listener;
    }

    public void setEvent(KeyEvent event) {
        this.event = event;
    }

    /**
     * 模拟长步的事件监听
     */
    public interface DpadMouseLongStepActiveTimerListener {

        /**
         * 长步事件
         */
        void onLongStepActive(KeyEvent event);

        /**
         * 常步事件
         */
        void onNormalStepActive();
    }
}
