/*
 * Worker thread that takes tasks from a shared blocking queue and runs them one after another on
 * itself until quit() is called.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key

import java.util.concurrent.BlockingQueue

class KeyTaskExecutor(taskQueue: BlockingQueue<KeyITask>) : Thread() {

    private var isRunning = true
    private var taskQueue: BlockingQueue<KeyITask> = taskQueue


    /**
     * Clears the loop flag and interrupts, which wakes a thread blocked in take() or a task that
     * is sleeping.
     */
    fun quit() {
        isRunning = false
        interrupt()

    }

    override fun run() {

        while (isRunning) {
            val task = try {
                taskQueue.take()
            } catch (e: InterruptedException) {
                // An interrupt while still running is ignored and the wait resumes; after quit()
                // the interrupt flag is set again and the loop ends.
                if (!isRunning) {
                    interrupt()
                    break
                }
                continue
            } ?: continue
            task.run()

        }
    }


}
