package com.braberio.watermelon.core.base.mobileirdc.task.mouse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs mouse tasks in order on {@code size} worker threads.
 */
public class MouseTaskQueue {
    private final BlockingQueue<MouseITask> mTaskQueue = new LinkedBlockingQueue<>();
    private final Thread[] mTaskExecutors;

    public MouseTaskQueue(int size) {
        mTaskExecutors = new Thread[size];
    }

    public void start() {
        stop();
        for (int i = 0; i < mTaskExecutors.length; i++) {
            mTaskExecutors[i] = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        mTaskQueue.take().run();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            });
            mTaskExecutors[i].start();
        }
    }

    public void stop() {
        for (Thread taskExecutor : mTaskExecutors) {
            if (taskExecutor != null) taskExecutor.interrupt();
        }
    }

    public int add(MouseITask task) {
        mTaskQueue.add(task);
        return mTaskQueue.size();
    }
}
