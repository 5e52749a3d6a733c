/*
 * Holds analytics events that failed to upload, keeps cacheable ones in memory and on disk, and
 * re-posts them in size-limited batches. Callers hand failed events to addEvents, which drains
 * them through addEvent into the shared eventQueue. startResend runs a timer task, first after one
 * second and then every five, that polls queued events into a batch and passes it to
 * CountlyUtil.httpCountly. If the same overwritable event ID arrives twice in a row, the earlier
 * copy is removed from memory and disk, so only the latest is kept.
 */
package com.privilin.hmcp.countly;

import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CountlyResendFailEventsManager {

    private final String TAG = getClass().getSimpleName();
    private final int DELAY_TIME = 1000;

    private final int PERIOD_TIME = 5000;
    private final int MAX_QUEUE_SIZE = 500;
    private final int UPLOAD_MAX_LENGTH = 300 * 1024;

    /**
     * Lazily created singleton, built with double-checked locking; volatile makes sure other
     * threads see a fully constructed instance.
     */
    private static volatile CountlyResendFailEventsManager reSendFailEventManager;
    private ConcurrentLinkedQueue<Map> eventQueue = new ConcurrentLinkedQueue<>();
    private SendFailEventTimerTask mSendFailEventTimerTask;
    private Map mLastEvent;
    private Timer mResendTimer;

    private CountlyResendFailEventsManager() {
    }

    public static CountlyResendFailEventsManager getInstance() {
        if (reSendFailEventManager == null) {
            synchronized (CountlyResendFailEventsManager.class) {
                if (reSendFailEventManager == null) {
                    reSendFailEventManager = new CountlyResendFailEventsManager();
                }
            }
        }
        return reSendFailEventManager;
    }

    private void addEvent(Map<String, Object> segmentation) {
        // Null maps, maps without an eventID, and IDs that CountlyUtil does not treat as cacheable
        // are all dropped. timeStamp is only passed on to the disk record.
        if (segmentation == null) {
            return;
        }
        String eventID = (String) segmentation.get("eventID");
        String timeStamp = (String) segmentation.get("timeStamp");
        if (TextUtils.isEmpty(eventID)) {
            return;
        }
        if (CountlyUtil.isCacheEvent(eventID)) {
            if (needOverWritten(eventID)) {
                removeLastEvent();
                LogUtils.d(TAG, "OverWritten last event, eventID=" + eventID);
            }
            CountlyUtil.recordToDisk(eventID, timeStamp, segmentation);
            // The disk copy is written before this size check, so once 500 events are queued a new
            // event is kept on disk but not added to the in-memory resend queue.
            if (eventQueue.size() < MAX_QUEUE_SIZE) {
                eventQueue.add(segmentation);
            } else {
                LogUtils.e(TAG, "eventQueue is full");
            }
            // Remembered so that the next event with the same overwritable ID can replace this
            // one.
            mLastEvent = segmentation;
            LogUtils.d(TAG, "addEvent()  eventQueue count :" + eventQueue.size() + " eventID" + segmentation.get("eventID"));
        }
    }

    public void addEvents(ConcurrentLinkedQueue<Map> failEvents) {
        while (!failEvents.isEmpty()) {
            Map event = failEvents.poll();
            if (event == null) {
                continue;
            }
            addEvent(event);
        }
    }

    /***
     * 判断是否需要覆盖
     */
    private boolean needOverWritten(String eventID) {
        // Returns true only when eventID is an overwritable type and matches the most recently
        // added event's ID. For example, two consecutive events with the same overwritable ID make
        // the second one replace the first.
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }
        boolean result = false;
        if (mLastEvent != null) {
            String lastEventID = (String) mLastEvent.get("eventID");
            if (CountlyUtil.isOverWrittenEvent(eventID)) {
                result = eventID.equals(lastEventID);
            }
        }
        return result;
    }

    private void removeLastEvent() {
        if (eventQueue != null && !eventQueue.isEmpty()) {
            // Removes the first queued map equal to the last event. The disk copy is deleted
            // whether or not the queue still held it.
            eventQueue.remove(mLastEvent);
        }
        CountlyUtil.deleteDiskCacheEvent(mLastEvent);
    }

    public void startResend() {
        LogUtils.d(TAG, "startResend()");
        // Cancelling first leaves only one timer running after repeated calls. A cancelled
        // TimerTask cannot be scheduled again, which is why stopResend clears the task so that a
        // new one is created here.
        stopResend();
        mResendTimer = new Timer();
        if (mSendFailEventTimerTask == null) {
            mSendFailEventTimerTask = new SendFailEventTimerTask();
        }
        mResendTimer.schedule(mSendFailEventTimerTask, DELAY_TIME, PERIOD_TIME);
    }

    public void stopResend() {
        if (mResendTimer != null) {
            mResendTimer.cancel();
            mResendTimer = null;
        }
        if (mSendFailEventTimerTask != null) {
            mSendFailEventTimerTask.cancel();
            mSendFailEventTimerTask = null;
        }
    }

    private void sendFailEvents() {
        try {
            if (CountlyUtil.httpCountly != null && eventQueue != null && !eventQueue.isEmpty()) {
                Map temp;
                int uploadDataLen = 0;
                ConcurrentLinkedQueue<Map> failEvents = new ConcurrentLinkedQueue<>();
                while (!eventQueue.isEmpty()) {
                    temp = eventQueue.poll();
                    if (temp == null) {
                        continue;
                    }
                    failEvents.add(temp);
                    // Size is approximated by each map's toString length, and the event that
                    // crosses the 300 KB limit still joins the batch. For example, with three 120
                    // KB events the total reaches 360 KB on the third, so all three are sent and
                    // any later events wait for the next run.
                    uploadDataLen += temp.toString().length();
                    LogUtils.d(TAG, "uploadData-AddedLen:" + uploadDataLen);
                    if (uploadDataLen > UPLOAD_MAX_LENGTH) {
                        break;
                    }
                }
                // The batched events have already been polled out of eventQueue before this post.
                CountlyUtil.httpCountly.postSendFailedEventData("HMCPAndroidEvent", failEvents, failEvents.size());
            } else {
                LogUtils.d(TAG, "not need send eventQueue :" + eventQueue);
            }
        } catch (Exception exception) {
            LogUtils.e(TAG, exception.getMessage());
        }
    }

    private class SendFailEventTimerTask extends TimerTask {
        @Override
        public void run() {
            // Catches anything thrown by sendFailEvents, because an exception escaping a TimerTask
            // would end the Timer's thread and stop all later runs.
            try {
                sendFailEvents();
            } catch (Exception exception) {
                LogUtils.e(TAG, exception.getMessage());
            }
        }
    }
}
