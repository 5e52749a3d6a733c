/*
 * Gets the original mouse event JSON once a MouseTask's run has finished.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.mouse;

/**
 * description：鼠标按键执行任务状态
 *
 */
public interface MouseTaskStateListener {

    void onSuccess(String mouseEventJson);
}
