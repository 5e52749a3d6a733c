/*
 * Collects rendered-frame timestamps in a ring buffer and hands them to an
 * EglRenderer.FrameCallback in batches, about once a second. pushRenderedTime writes under
 * bufferLock from any thread; a dedicated HandlerThread runs popDataRunnable, which copies the
 * pending range under bufferLock and calls the callback under frameCallbackLock. setFrameCallback
 * starts that thread for a non-null callback and stops it for null, so no batches are delivered
 * until a callback is set.
 */
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Arrays;

public class FrameRenderDelayCallback {
    /**
     * Only indices 0 to BUFFER_SIZE - 2 are written, because both push and pop wrap at
     * buffer.length - 1.
     */
    private final int BUFFER_SIZE = 120;
    private final long[] buffer = new long[BUFFER_SIZE];
    private int pushIndex;
    private int popIndex;
    private EglRenderer.FrameCallback mFrameCallback;
    private static final String TAG = "FrameRenderDelayCallback";
    private static final long INTERVAL_MS = 1000L;
    private Handler handler;
    private HandlerThread handlerThread;
    private final Object frameCallbackLock = new Object();
    /**
     * Two locks, so that a slow callback never holds up pushRenderedTime.
     */
    private final Object bufferLock = new Object();

    public void setFrameCallback(EglRenderer.FrameCallback frameCallback) {
        boolean shouldRestart = false;

        synchronized (frameCallbackLock) {
            // Setting the same callback again leaves the running thread and its timer untouched.
            if (mFrameCallback != frameCallback) {
                mFrameCallback = frameCallback;
                shouldRestart = true;
            }
        }

        if (!shouldRestart) {
            Logging.d(TAG, "setFrameCallback: callback is the same, skipping restart");
            return;
        }

        // Stops before starting because startHandlerThread does nothing while the old thread is
        // alive.
        if (frameCallback != null) {
            stopHandlerThread(); // 先停止旧的
            startHandlerThread(); // 再启动新的
        } else {
            stopHandlerThread();
            Logging.d(TAG, "setFrameCallback: callback is null, thread stopped");
        }
    }

    private void startHandlerThread() {
        // 检查线程是否已经在运行
        if (handlerThread != null && handlerThread.isAlive()) {
            Logging.w(TAG, "startHandlerThread: thread already exists, skipping start");
            return;
        }

        handlerThread = new HandlerThread("FrameRenderDelayCallbackFrameRenderDelayCallbackHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // The first batch is delivered one INTERVAL_MS after start; popDataRunnable then re-posts
        // itself.
        handler.postDelayed(popDataRunnable, INTERVAL_MS);
        Logging.d(TAG, "startHandlerThread: handler thread started successfully" +
                ", threadId=" + handlerThread.getId() + ", isAlive=" + handlerThread.isAlive() +
                ", currentThread=" + Thread.currentThread().getName() +
                ", currentThreadId=" + Thread.currentThread().getId());
    }

    private void stopHandlerThread() {
        // 检查线程是否需要停止
        if (handlerThread == null && handler == null) {
            Logging.d(TAG, "stopHandlerThread: thread already stopped");
            return;
        }

        Logging.d(TAG, "stopHandlerThread: stopping handler thread");

        // Clearing handler also stops a run that is in progress from scheduling itself again.
        if (handler != null) {
            handler.removeCallbacks(popDataRunnable);
            handler = null;
        }

        if (handlerThread != null) {
            try {
                handlerThread.quitSafely();
                // Waits at most one second; if the thread is still alive it is only logged, and
                // the reference is dropped anyway.
                handlerThread.join(1000);
                // 检查线程是否真的停止了
                if (handlerThread.isAlive()) {
                    Logging.w(TAG, "stopHandlerThread: FrameRenderDelayCallbackHandler did not terminate within timeout" +
                            ", threadId=" + handlerThread.getId() + ", isAlive=" + handlerThread.isAlive() +
                            ", currentThread=" + Thread.currentThread().getName() +
                            ", currentThreadId=" + Thread.currentThread().getId());
                } else {
                    Logging.d(TAG, "stopHandlerThread: handler thread stopped successfully" +
                            ", threadId=" + handlerThread.getId() + ", isAlive=" + handlerThread.isAlive() +
                            ", currentThread=" + Thread.currentThread().getName() +
                            ", currentThreadId=" + Thread.currentThread().getId());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // 重新设置中断状态
                Logging.w(TAG, "stopHandlerThread: Interrupted while waiting for FrameRenderDelayCallbackHandler to terminate" +
                        ", threadId=" + handlerThread.getId() + ", isAlive=" + handlerThread.isAlive() +
                        ", currentThread=" + Thread.currentThread().getName() +
                        ", currentThreadId=" + Thread.currentThread().getId(), e);
            }
            handlerThread = null;
        }
        Logging.d(TAG, "stopHandlerThread: handler thread stopped successfully");
    }

    public void pushRenderedTime(long renderedTime) {
        synchronized (bufferLock) {
            // After index 118 has been written, pushIndex is 119 and is reset to 0 on the next
            // push.
            if (pushIndex >= buffer.length - 1) {
                pushIndex = 0;
            }
            // One slot is always left empty, so that a full buffer can be told apart from an empty
            // one. Example: popIndex 0 and pushIndex 117 give next 118, so the value is stored; at
            // pushIndex 118, next wraps to 0, which equals popIndex, so the value is dropped.
            int next = pushIndex + 1 >= buffer.length - 1 ? 0 : pushIndex + 1;
            if (next == (popIndex >= buffer.length - 1 ? 0 : popIndex)) {
                // The buffer is full; the newest timestamp is dropped so undelivered ones are kept.
                return;
            }
            buffer[pushIndex++] = renderedTime;
        }
    }

    private final Runnable popDataRunnable = new Runnable() {
        @Override
        public void run() {
            popData();
            // Read into a local, because stopHandlerThread may set handler to null from another
            // thread.
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    private void popData() {
        int localPopIndex, localPushIndex;

        // 读取当前索引
        synchronized (bufferLock) {
            localPopIndex = popIndex;
            localPushIndex = pushIndex;
        }

        // Equal indices mean nothing is pending, so no callback is made.
        if (localPopIndex == localPushIndex) {
            return;
        }

        // No wrap: one contiguous range. Example: pop 10 and push 25 deliver indices 10 to 24, and
        // popIndex becomes 25.
        if (localPushIndex > localPopIndex) {
            final long[] data;

            // 在bufferLock保护下复制数据并更新索引
            synchronized (bufferLock) {
                data = Arrays.copyOfRange(buffer, localPopIndex, localPushIndex);
                // The indices are re-read only here; a push that happened after the first read is
                // delivered in the next batch.
                popIndex = localPushIndex;
            }

            // 在frameCallbackLock保护下回调
            synchronized (frameCallbackLock) {
                if (mFrameCallback != null) {
                    mFrameCallback.onFrameRendered(data);
                }
            }
        } else {
            final long[] data1;
            final long[] data2;

            // 在bufferLock保护下复制数据并更新索引
            synchronized (bufferLock) {
                // Wrapped case: the tail stops before BUFFER_SIZE - 1, since that slot is never
                // written, and the head runs from 0 to push. Example: pop 119 gives an empty tail,
                // so only the head array has values.
                data1 = Arrays.copyOfRange(buffer, localPopIndex, BUFFER_SIZE - 1);
                data2 = Arrays.copyOfRange(buffer, 0, localPushIndex);
                popIndex = localPushIndex;
            }

            // 在frameCallbackLock保护下回调
            synchronized (frameCallbackLock) {
                // Two callbacks arrive, oldest timestamps first; either array may be empty.
                if (mFrameCallback != null) {
                    mFrameCallback.onFrameRendered(data1);
                    mFrameCallback.onFrameRendered(data2);
                }
            }
        }
    }

    public FrameRenderDelayCallback() {
    }
}
