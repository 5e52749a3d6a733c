/*
 * Throttles and filters available-bandwidth updates before passing them to an Observer on a given
 * Handler. start() or a "bwc.start" command puts it in the started state, stop() or "bwc.stop"
 * stops it, and onUpdateAvailableBandWidth forwards values only while started. A value is posted
 * only if it differs from the last recorded one and at least five seconds have passed since the
 * previous post. The state is guarded by mStateLock; the last-value and last-time fields are not.
 */
package org.webrtc.haima;

import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

import org.webrtc.Logging;

/**
 * 可用码率调节，动态码率通知
 * 调用start之后，返回可用码率
 * 如果配置停止，调用stop
 * 支持通过code"bwc.start"/"bwc.stop"启动/停止可用码率探测工作。供调试用
 */
public class HmBandWidthController {
    /**
     * Matched case-insensitively by isMatchedModuleName; the two command strings are matched
     * case-insensitively after trimming.
     */
    public static String kModuleName = "bwc";
    public static String kProboStart = "bwc.start";
    public static String kProboStop = "bwc.stop";

    public interface Observer {
        /**
         * available bandwidth
         * 在启动（当app要求探测码率的时候）之后，有码率变化通知回调回来
         *
         * @param bandWidthKbps bandwidth unit(Kbps)
         */
        void onAvailableBandWidth(long bandWidthKbps);
    }

    /**
     * Only kStarted lets updates through; kInited and kStoped both drop them.
     */
    private enum State {
        kInited,
        kStarted,
        kStoped,
        kRelease
    }

    private final Object mStateLock = new Object();
    private final Handler mObserverHandler;
    private final Observer mObserver;
    private State        mState;
    private List<Request> mRequestList;
    private static final long kDefaultNotityIntervalMs = 5000;
    /**
     * Minimum spacing between posts to the observer.
     */
    private final        long mNotityIntervalMs        = kDefaultNotityIntervalMs; //每次通知的时间间隔
    /**
     * 0 means nothing has been posted yet, which skips the throttle check for the first update.
     */
    private              long mPrevNotifyTimeMs        = 0;
    /**
     * -1 never equals an accepted value, because negative updates are dropped, so the first update
     * after a start always counts as new.
     */
    private              long mPrevAvailableBandWidthKbps = -1;//上次通知的可用码率
    private static class Request{
        //每个请求，客户端的一个请求，eg:开始，停止
    }

    public HmBandWidthController(Handler observerHandler, Observer observer) {
        mObserverHandler = observerHandler;
        mObserver = observer;
        synchronized (mStateLock) {
            mState = State.kInited;
        }
    }

    /**
     * start bandwidth controller
     * 开始探测可用码率， 之后有变化才通知上来
     */
    public void start() {
        Logging.d(kModuleName, "start " + this.hashCode());
        internalStart();
    }

    private void internalStart() {
        // A restart reports the current value again, even if it has not changed since the stop.
        mPrevAvailableBandWidthKbps = -1;
        synchronized (mStateLock) {
            mState = State.kStarted;
        }
    }

    /**
     * stop bandwidth controller
     * 停止探测可用码率
     */
    public void stop() {
        Logging.d(kModuleName, "stop " + this.hashCode());
        internalStop();
    }

    private void internalStop() {
        synchronized (mStateLock) {
            mState = State.kStoped;
        }
    }

    /**
     *
     * @param name  module name
     * @return boolean
     */
    public static boolean isMatchedModuleName(String name) {
        return (name != null && kModuleName.equalsIgnoreCase(name));
    }

    /**
     * execute module command
     *
     * @param cmd module command
     * @return boolean
     */
    public boolean executeCommand(String cmd) {
        // Returns true only for a recognised command; for example " BWC.Start " starts the
        // controller. Null, empty or unknown text returns false without changing state.
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        if (kProboStart.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + (cmd  != null ? cmd : "null"));
            internalStart();
        } else if (kProboStop.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + (cmd  != null ? cmd : "null"));
            internalStop();
        } else {
            Logging.d(kModuleName, "executeCommand not implemented! cmd=" +
                (cmd  != null ? cmd : "null"));
            return false;
        }
        return true;
    }

    private boolean isStarted(){
        synchronized (mStateLock){
            return mState == State.kStarted;
        }
    }

    /**
     * on update available bandwidth
     *
     * @param availableBwKbps available bandwidth
     */
    public void onUpdateAvailableBandWidth(long availableBwKbps) {
        // Negative values, and updates that arrive while not started, are ignored outright and do
        // not touch the stored last value.
        if (!isStarted() || availableBwKbps < 0) {
            return;
        }
        Logging.v(kModuleName, "onUpdateAvailableBandWidth bwKbps:" + availableBwKbps);
        long curTimeMs = System.currentTimeMillis();
        // Inside the window, updates are dropped without being recorded: after a post at t=10000
        // ms, any call before t=15000 returns here. If the clock went backwards so that the
        // previous time lies in the future, the throttle is skipped.
        if (mNotityIntervalMs > 0 && mPrevNotifyTimeMs > 0
                && mPrevNotifyTimeMs <= curTimeMs
                && (mPrevNotifyTimeMs + mNotityIntervalMs > curTimeMs)) {
            return;
        }

        // Outside the window an unchanged value is dropped, so a repeat of the last posted value
        // is not sent again.
        if (availableBwKbps == mPrevAvailableBandWidthKbps) {
            return;
        }
        // Recorded before the observer check, so with no observer or handler the value still
        // counts as seen but the notify time does not move.
        mPrevAvailableBandWidthKbps = availableBwKbps;
        if (mObserver == null || mObserverHandler == null) {
            return;
        }
        mPrevNotifyTimeMs = curTimeMs;
        // Runs on the handler's thread; the lambda captures this call's value.
        mObserverHandler.post(()->mObserver.onAvailableBandWidth(availableBwKbps));
    }
}
