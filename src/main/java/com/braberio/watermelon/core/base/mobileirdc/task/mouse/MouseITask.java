package com.braberio.watermelon.core.base.mobileirdc.task.mouse;

/**
 * description：鼠标task任务接口
 */
public interface MouseITask {

    /**
     * 事件指令，执行处
     */
    void run();
}
