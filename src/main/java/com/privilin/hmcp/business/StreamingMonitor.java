/*
 * Detects a frozen video stream from periodic delay reports handled on a private background
 * thread. Each report passed to put is queued to a Handler and handled there: the received frame
 * count goes into a five-slot ring buffer and consecutive reports with zero decoded frames are
 * counted. Once twenty such reports arrive in a row while all buffered receive counts are
 * non-zero, a freeze event is recorded, the callback's onFreeze is invoked and the counters start
 * over. Reports flow only after setConfig has enabled monitoring, a callback is set and prepare
 * has started the thread; stop drops queued reports and release ends the thread.
 */
package com.privilin.hmcp.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public class StreamingMonitor {

    public static final String TAG = StreamingMonitor.class.getSimpleName();

    /**
     * Static, so all instances share these five slots; until five reports have been stored the
     * zeros it starts with keep any freeze from being reported.
     */
    private static final long[] LAST_RECEIVE_FRAMES_BUFFER = new long[5];
    private StreamingCallback mStreamingCallback;
    private MonitorHandler mHandler;
    private HandlerThread mHandlerThread;

    private boolean enable = false;

    /**
     * 解码帧数连续为0的次数
     */
    private int freezeCount;
    /**
     * Next ring-buffer slot to write, wrapping to 0 after slot 4.
     */
    private int frameInsertIndex;

    public StreamingMonitor() {
        LogUtils.d(TAG, "create instance...");
        freezeCount = 0;
        frameInsertIndex = 0;
    }

    /**
     * Keeps a thread that is still running, and replaces one that has died so put always has a
     * live Handler to post to.
     */
    public void prepare() {
        if (mHandlerThread != null && mHandlerThread.isAlive()) {
            return;
        }

        if (mHandlerThread != null && !mHandlerThread.isAlive()) {
            releaseHandler();
        }

        LogUtils.d(TAG, "prepare...");
        mHandlerThread = new HandlerThread("streaming-monitor");
        mHandlerThread.start();
        mHandler = new MonitorHandler(mHandlerThread.getLooper());
    }

    public void setStreamingCallback(StreamingCallback callback) {
        mStreamingCallback = callback;
    }

    /**
     * Reports are dropped silently when monitoring is disabled, no callback is set, the report is
     * null or prepare has not run.
     */
    public void put(VideoDelayInfo delayInfo) {
        if (!enable) {
            LogUtils.d(TAG, "is not enable, can not work");
            return;
        }
        if (mStreamingCallback == null) {
            return;
        }
        if (delayInfo == null) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.obj = delayInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * Discards queued reports but keeps the thread, so put still works afterwards.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        mStreamingCallback = null;
        releaseHandler();
    }

    /**
     * A missing key or empty config leaves the current setting unchanged; "1" enables, "0" or a
     * non-numeric value disables.
     */
    public void setConfig(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            return;
        }
        String enableStr = tips.get("streaming_monitor_enable");
        if (TextUtils.isEmpty(enableStr)) {
            return;
        }

        try {
            enable = Integer.parseInt(enableStr) > 0;
        } catch (NumberFormatException e) {
            enable = false;
        }

    }

    public boolean isEnable() {
        return enable;
    }

    class MonitorHandler extends Handler {

        public MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            StreamingMonitor.this.handleData((VideoDelayInfo) msg.obj);
        }
    }

    /**
     * Runs only on the monitor thread, so the buffer and counters are updated from a single
     * thread.
     */
    private void handleData(VideoDelayInfo delayInfo) {
        long receiveFrames;
        long decodeFrames;
        if (delayInfo instanceof RtcVideoDelayInfo) {
            RtcVideoDelayInfo rtcVideoDelayInfo = (RtcVideoDelayInfo) delayInfo;
            receiveFrames = rtcVideoDelayInfo.getFrameRateOutput();
            decodeFrames = rtcVideoDelayInfo.getFrameRateDecode();
        } else if (delayInfo instanceof  RtmpVideoDelayInfo) {
            RtmpVideoDelayInfo rtmpVideoDelayInfo = (RtmpVideoDelayInfo) delayInfo;
            receiveFrames = rtmpVideoDelayInfo.getReceiveFrames();
            decodeFrames = rtmpVideoDelayInfo.getDecodeFrames();
        } else {
            LogUtils.d(TAG, "unknown delay info");
            return;
        }

        // Wraps the index before writing, so after writing slot 4 the next report goes to slot 0.
        if (frameInsertIndex >= LAST_RECEIVE_FRAMES_BUFFER.length) {
            frameInsertIndex = 0;
        }
        LAST_RECEIVE_FRAMES_BUFFER[frameInsertIndex ++] = receiveFrames;

        // Any report with decoded frames breaks the run; for example 19 zero reports followed by
        // one with 30 decoded frames starts the count again from 0.
        if (decodeFrames == 0) {
            freezeCount ++;
        } else {
            freezeCount = 0;
        }

        if (Constants.IS_DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (long recFrame : LAST_RECEIVE_FRAMES_BUFFER) {
                sb.append(recFrame).append(",");
            }
            // Drops the trailing comma added after the last buffer value.
            String msg = sb.substring(0, sb.toString().length() - 1);
            LogUtils.d(TAG, "freezeCount: " + freezeCount + "; receive frames: "  + receiveFrames
                + "; decode frames: " + decodeFrames + "; frames buffer[" + msg + "] ");
        }

        // With one report per interval, the twentieth consecutive zero-decode report is the first
        // that can signal a freeze.
        if (freezeCount < 20) {
            return;
        }

        // A freeze counts only when frames were still arriving, i.e. none of the last five receive
        // counts is zero.
        boolean valid = checkReceiveFramesValid();
        if (!valid) {
            return;
        }

        StreamingCallback callback = mStreamingCallback;
        if (callback == null) {
            return;
        }

        CountlyUtil.recordEvent("12802");
        callback.onFreeze();
        // Resetting means a continuing freeze needs another twenty zero-decode reports before
        // onFreeze fires again; the buffer values themselves are kept.
        reset();
    }

    private boolean checkReceiveFramesValid() {
        for (long l : LAST_RECEIVE_FRAMES_BUFFER) {
            if (l == 0) {
                return false;
            }
        }
        return true;
    }

    private void reset() {
        freezeCount = 0;
        frameInsertIndex = 0;
    }

    /**
     * Clears pending messages before quitting so nothing queued is handled after release, and
     * nulls both fields so prepare builds a fresh thread.
     */
    private void releaseHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        mHandlerThread = null;
    }
}
