/*
 * Owns one unbounded queue of key tasks and a fixed array of executor threads that all drain it.
 * Tasks added before start() wait in the queue until it is called. With size 1, tasks run one at a
 * time in the order they were added.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class KeyTaskQueue(size: Int) {
    private  val mTaskQueue: BlockingQueue<KeyITask> = LinkedBlockingQueue()
    private val  mTaskExecutors= arrayOfNulls<KeyTaskExecutor>(size)




    fun start(){
        // Quits any earlier workers first, so a restart asks old threads to exit before new ones
        // are made. The queue and its pending tasks are kept.
        stop()


        for (i in mTaskExecutors.indices) {
            mTaskExecutors[i] = KeyTaskExecutor(mTaskQueue)
            mTaskExecutors[i]!!.start()
        }
    }

    fun stop(){
        for (taskExecutor in mTaskExecutors) {
            taskExecutor?.quit()
        }
    }


    /**
     * Skips a task equal to one already waiting, then returns how many tasks are queued, e.g. 3
     * when two were waiting and this one was added.
     */
    fun <T: KeyITask> add(task: T): Int {
        if (!mTaskQueue.contains(task)) {
            mTaskQueue.add(task)
        }
        return mTaskQueue.size
    }



}
