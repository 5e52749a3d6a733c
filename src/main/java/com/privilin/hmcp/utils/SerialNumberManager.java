/*
 * Hands out process-wide sequence numbers starting at 1 using a lock-free compare-and-set retry
 * loop, and gives a microsecond timestamp.
 */
package com.privilin.hmcp.utils;

import java.util.concurrent.atomic.AtomicInteger;

// 管理应用启动以来不断累加的序列号
public class SerialNumberManager {
    private static final String TAG = SerialNumberManager.class.getSimpleName();
    private static final AtomicInteger serialNumber = new AtomicInteger(1); // 从1开始

    private SerialNumberManager() {
    }

    public static int getNextSerialNumber() {
        int current, next;
        do {
            current = serialNumber.get();
            // After Integer.MAX_VALUE is handed out, the counter wraps to 1, so no number is ever
            // zero or negative.
            next = current == Integer.MAX_VALUE ? 1 : current + 1; // 处理溢出，回到1
        } while (!serialNumber.compareAndSet(current, next));
        // 返回修改前的那个值
        return current;
    }

    public static long getCurrentTimestampMicros() {
        // The precision is only milliseconds, so the last three digits are always 0.
        return 1000L * System.currentTimeMillis();
    }

    public static void reset() {
        serialNumber.set(1);
    }
}
