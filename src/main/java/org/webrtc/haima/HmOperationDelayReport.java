/*
 * Averages how long inputs take to produce a result and reports that average on a timer.
 * addOperationDelay keeps the latest ten delays, measured from an elapsedRealtime input timestamp.
 * A Timer task started by startReport averages and clears them at each interval. The task zeroes
 * any average above maxDelay, adds the salt, and passes the result to the listener and, if given,
 * to the adapter's frame-delay info. The list is shared between caller threads and the timer
 * thread and is guarded by synchronizing on itself.
 */
package org.webrtc.haima;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.Logging;

/**
 * 操作时延模块，用于计算操作时延
 * <p>
 * 流程：
 * <p>
 * 1、开启云控调用HmOperationDelayReport.startReport()
 * <p>
 * 2、调用 addOperationDelay()，传入记录的输入时间点（SystemClock.elapsedRealtime()）
 * <p>
 * 3、停止时调用 stopReport()
 */
public class HmOperationDelayReport {
    private static final String TAG = "HmOperationDelayReport";

    //计算的数据数量
    private static final int DELAY_LIST_MAX_LENGTH = 10;

    //输出时延的最小间隔判断
    private static final int REPORT_INTERVAL_MS_MIN = 100;

    private IOperationDelayEvent operationDelayEvent;
    private List<Long> operationDelayList = new ArrayList<>();
    private boolean debugLog;
    /**
     * One timer thread per instance, created with the object. stopReport cancels it and drops the
     * reference.
     */
    private Timer reportTimer = new Timer();

    /**
     * 设置输出时延事件监听
     */
    public void setOperationDelayEvent(IOperationDelayEvent event) {
        Logging.i(TAG, "setOperationDelayEvent" + ((event == null) ? ":null." : "."));
        this.operationDelayEvent = event;
    }

    /**
     * 开始输出操作时延
     *
     * @param reportIntervalMs 时间间隔，单位毫秒
     * @param debugLog         是否开启输出调试日志
     * @param maxDelay         最大输出时延限制，单位毫秒
     * @param salt             修正值，单位毫秒
     * @param adapter          用于记录操作时延的适配器，可为空
     */
    public void startReport(int reportIntervalMs, boolean debugLog, long maxDelay, long salt, HmRtcAdapterImpl adapter) {
        Logging.i(TAG, "StartReport - interval:" + reportIntervalMs + "ms, debugLog:" + debugLog + ", maxDelay:" + maxDelay + "ms, salt:" + salt);

        if (reportIntervalMs < REPORT_INTERVAL_MS_MIN) {
            Logging.e(TAG, "StartReport - interval < " + REPORT_INTERVAL_MS_MIN + "ms, stop.");
            return;
        }

        this.debugLog = debugLog;
        try {
            // Runs once immediately (delay 0), then repeats with a fixed delay of reportIntervalMs
            // between runs.
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long operationDelayMs = 0;
                    synchronized (operationDelayList) {
                        //计算平均时延
                        if (!operationDelayList.isEmpty()) {
                            long sum = 0;
                            for (int index = 0; index < operationDelayList.size(); ++index) {
                                sum += operationDelayList.get(index);
                            }
                            // Integer division: samples 30 and 41 give 35.
                            operationDelayMs = sum / operationDelayList.size();
                            // Cleared so each report averages only samples since the previous run.
                            // A run with no samples reports 0.
                            operationDelayList.clear();
                        }
                    }

                    //限制最大叠加值，进行时延修正
                    if (operationDelayMs > maxDelay) {
                        outputDebugLog("delay(" + operationDelayMs + ") > maxDelay(" + maxDelay + ")");
                        operationDelayMs = 0;
                    }
                    // The salt is applied only to a non-zero delay, and only if the sum stays
                    // positive. With salt 20, 80 becomes 100. With salt -20, 10 stays 10.
                    if ((operationDelayMs > 0) && (operationDelayMs + salt > 0)) {
                        operationDelayMs = operationDelayMs + salt;
                    }

                    try {
                        //回调平均时延
                        if (operationDelayEvent != null) {
                            operationDelayEvent.onOperationDelayCallback(operationDelayMs);
                            if (adapter != null) {
                                adapter.getFrameDelayInfo().setOperationDelayMs(operationDelayMs);
                            }
                            outputDebugLog("operation delay:" + operationDelayMs + "ms.");
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, "operationDelayEvent - failed", e);
                    }
                }
            }, 0, reportIntervalMs);
        } catch (Exception e) {
            Logging.e(TAG, "StartReport - failed to start report timer", e);
        }
    }

    /**
     * 停止输出操作时延
     */
    public void stopReport() {
        Logging.i(TAG, "stopReport");
        // The null check means a second call to stopReport does not throw here.
        if (reportTimer != null) {
            reportTimer.cancel();
        }
        reportTimer = null;
        synchronized (operationDelayList) {
            operationDelayList.clear();
        }
        this.operationDelayEvent = null;
    }

    /**
     * @param inputTimeMs 记录的时间，用于计算时延，单位毫秒
     */
    public void addOperationDelay(long inputTimeMs) {
        long currentTimeMs = SystemClock.elapsedRealtime();
        // inputTimeMs must come from SystemClock.elapsedRealtime for this difference to be a real
        // delay. Zero or negative results, such as from a future timestamp, are dropped.
        long delay = currentTimeMs - inputTimeMs;
        outputDebugLog("addOperationDelay - inputTime:" + inputTimeMs + "ms, delay:" + delay + "ms");
        if (delay <= 0) {
            return;
        }
        synchronized (operationDelayList) {
            operationDelayList.add(delay);

            if (operationDelayList.size() > DELAY_LIST_MAX_LENGTH) {
                // Dropping index 0 removes the oldest sample, so the list keeps the latest ten.
                operationDelayList.remove(0);
                outputDebugLog("operation delay list size > " + DELAY_LIST_MAX_LENGTH + ", remove the first data");
            }
        }
    }

    private void outputDebugLog(String msg) {
        // debugLog is set only by startReport, so nothing is logged here before it runs.
        if (debugLog) {
            Logging.d(TAG, msg);
        }
    }
}
