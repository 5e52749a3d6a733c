/*
 * Start, stop, pause and resume controls, implemented by CountDownTool.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key;

/**
 * description：倒计时接口
 *
 */
public interface ICountDown {

    /**
     * 倒计时开始
     */
    void start();

    /**
     * 倒计时终止
     */
    void stop();

    void pause();

    void resume();


}
