/*
 * Runs queued Runnables one at a time on a single background thread. addJob queues a job, and each
 * startNextJob call starts only one job. Nothing starts the following job automatically, so the
 * caller must call startNextJob again. isRunning is a flag set by these calls and by setRunning,
 * not read from the thread.
 */
package com.privilin.hmcp.cloud.job;

import com.privilin.hmcp.utils.LogUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class JobExecutor {
    private static final String TAG = JobExecutor.class.getSimpleName();

    private ExecutorService executorService;
    private Queue<Runnable> jobQueue;
    private volatile boolean isRunning = false;
    /**
     * Only the most recently submitted job is tracked, so cancelAllJobs can interrupt only that
     * one.
     */
    private Future<?> currentFuture;
    public JobExecutor() {
        executorService = Executors.newSingleThreadExecutor();
        jobQueue = new ConcurrentLinkedQueue<>();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    // 添加任务到队列
    public synchronized void addJob(Runnable job) {
        jobQueue.add(job);
    }

    // 启动执行队列
    public void startNextJob() {
        if (jobQueue.isEmpty()) {
            // An empty queue clears the running flag; this is how the flag drops after the last
            // job.
            isRunning = false;
            LogUtils.d(TAG,"jobQueue isEmpty");
            return;
        }

        isRunning = true;
        Runnable job = jobQueue.poll();
        if (job != null) {
            executeJob(job);
        }
    }

    // 实际执行的任务方法
    public void executeJob(Runnable runnable ) {
        LogUtils.d(TAG,"jobQueue isEmpty");
        currentFuture = executorService.submit(runnable);
    }

    // 取消所有任务
    public synchronized void cancelAllJobs() {
        if (currentFuture != null) {
            currentFuture.cancel(true);
            currentFuture = null;
        }
        jobQueue.clear();
        isRunning = false;
    }

    // 关闭线程池
    public synchronized void shutdown() {
        cancelAllJobs();
        // After this, the executor rejects any job submitted through executeJob or startNextJob.
        executorService.shutdownNow();
    }

}
