/*
 * Keeps a latency probe running over an input message channel and routes the channel's replies. A
 * sender supplied through setSender does the transport. Its callbacks are relayed to
 * mInputCallback, and its text messages go through parseMsg. PingTask runs on mHandler and sends a
 * "ping2:" probe timed with uptime when intervalUtils has initialised, or a "ping:" probe timed
 * with wall-clock time otherwise, then reposts itself. Replies are matched against the last stored
 * send time and recorded as Countly events. "pong2:" replies are also used to estimate a clock
 * difference and, through changeSendPingIntervalByPingpongTime, to retune the probe interval.
 */
package com.privilin.hmcp.input;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.ReportPingPong;
import com.privilin.hmcp.business.IntervalUtils;
import com.privilin.hmcp.business.WebSocketInstanceType;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.sender.IHMInputSender;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

public class HMInput {
    protected static final String TAG = "HMInput";
    private static final int PING_DEFAULT_INTERVAL = 60000;
    private static final int PING_DEFAULT_DELAY = 100;
    /**
     * Bound to the Looper of the constructing thread, so the object must be built on a thread that
     * has one; PingTask runs on that thread.
     */
    protected final Handler mHandler = new Handler();
    protected IntervalUtils intervalUtils;
    protected HMInputCallback mInputCallback;
    protected HMInputConfig mHmInputConfig;
    /**
     * Null when no probing is scheduled; changeSendPingIntervalByPingpongTime checks it so a late
     * reply never restarts a stopped probe loop.
     */
    protected PingTask mPingTask;
    /**
     * Uptime of the last ping2 probe; a pong2 that echoes any other time is ignored as stale.
     */
    protected long mSendPing2Time;
    protected IHMInputSender mHmInputSender;
    /**
     * Round-trip threshold in milliseconds above which an extra Countly event is recorded.
     */
    private int mPingDelay = PING_DEFAULT_DELAY;
    protected long clockDiffTime = 0;
    /**
     * Wall-clock time of the last plain ping, -1 before the first one is sent.
     */
    protected long sendPingTime = -1;
    /**
     * Cleared by sendPing2 but not by PingTask, so onFirstDiffClockSuccess fires again only after
     * an explicit sendPing2 call.
     */
    protected boolean isClockDiffSuccess = false;
    /**
     * Starts at one minute and is replaced by whatever intervalUtils picks from each measured
     * round trip.
     */
    protected int mPing2Interval = PING_DEFAULT_INTERVAL;

    public HMInput() {
    }

    /**
     * Reports false when no sender has been set.
     */
    public boolean isConnected() {
        LogUtils.d(TAG, "disConnect mHmInputSender is null? =" + (mHmInputSender == null));
        if (mHmInputSender != null) {
            return mHmInputSender.isConnected();
        }
        return false;
    }

    public void disConnect() {
        LogUtils.d(TAG, "disConnect mHmInputSender is null? =" + (mHmInputSender == null));
        if (mHmInputSender != null) {
            mHmInputSender.disConnected();
        }
    }

    /**
     * Removing the old task first keeps repeated calls from running two probe loops; the first
     * probe goes out at once.
     */
    public void startSendPing() {
        LogUtils.i(TAG, "===startSendPing===");
        if (mHandler != null) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = new PingTask();
            mHandler.postDelayed(mPingTask, 0);
        }
    }

    public void stopSendPing() {
        LogUtils.d(TAG, "stopSendPing");
        if (mHandler != null && mPingTask != null) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = null;
        }
    }

    public void connect() {
        LogUtils.d(TAG, "connect");
        if (mHmInputSender != null) {
            mHmInputSender.connect();
        }
    }

    public boolean sendMessage(String payload) {
        return sendMessage(payload, false);
    }

    /**
     * Returns false without a sender, otherwise the sender's result; isDiscardable is passed
     * through unchanged.
     */
    public boolean sendMessage(String payload, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage payload:" + payload + ",isDiscardable:" + isDiscardable);
        return mHmInputSender != null && mHmInputSender.sendMessage(payload, isDiscardable);
    }

    /**
     * Sends one ping2 probe outside the PingTask schedule and resets the clock-diff state, so the
     * next matching pong2 recomputes it and reports first success again. Nothing is sent unless
     * intervalUtils was built and has initialised.
     */
    public void sendPing2() {
        boolean initSuccess = false;
        if (intervalUtils != null && intervalUtils.isInitSuccess()) {
            initSuccess = true;
        }
        LogUtils.d(TAG, "sendPing2 initSuccess:" + initSuccess);
        if (initSuccess) {
            isClockDiffSuccess = false;
            clockDiffTime = 0;
            mSendPing2Time = SystemClock.uptimeMillis();
            LogUtils.d(TAG, "sendPing2 mSendPing2Time:" + mSendPing2Time);
            mHmInputSender.sendMessage("ping2:" + mSendPing2Time, false);
        }
    }

    /**
     * A null config is replaced by defaults. intervalUtils is created only for a non-empty
     * pingpongConfig, otherwise any earlier instance is kept. PingTask uses its presence to choose
     * between mPing2Interval and inputPingInternal.
     */
    public void setHMInputConfig(HMInputConfig hmInputConfig) {
        mHmInputConfig = hmInputConfig;
        if (mHmInputConfig == null) {
            mHmInputConfig = new HMInputConfig();
        }
        if (!TextUtils.isEmpty(mHmInputConfig.pingpongConfig)) {
            intervalUtils = new IntervalUtils(mHmInputConfig.pingpongConfig);
        }
    }

    public void setHMInputCallback(HMInputCallback hmInputCallback) {
        mInputCallback = hmInputCallback;
    }

    /**
     * The sender must be non-null and receives the config held at this moment, so setHMInputConfig
     * runs first for the sender to see it. Events are relayed to whatever mInputCallback is at
     * event time, except text, which goes through parseMsg.
     */
    public void setSender(IHMInputSender sender) {
        mHmInputSender = sender;
        mHmInputSender.setConfig(mHmInputConfig);
        mHmInputSender.setCallback(new HMInputCallback() {
            @Override
            public void onFirstDiffClockSuccess(long clockDiffTime) {
                if (mInputCallback != null) {
                    mInputCallback.onFirstDiffClockSuccess(clockDiffTime);
                }
            }

            @Override
            public void onClockDiffChange(long clockDiffTime, int pingPongTime) {
                if (mInputCallback != null) {
                    mInputCallback.onClockDiffChange(clockDiffTime, pingPongTime);
                }
            }

            @Override
            public void onConnect(boolean isReConnect) {
                if (mInputCallback != null) {
                    mInputCallback.onConnect(isReConnect);
                }
            }

            @Override
            public void onDisconnect(int code, String reason, boolean connectionLost) {
                if (mInputCallback != null) {
                    mInputCallback.onDisconnect(code, reason, connectionLost);
                }
            }

            @Override
            public void onTextMessage(String payload) {
                LogUtils.i(TAG, "onTextMessage==>" + payload);
                parseMsg(payload);
            }

            @Override
            public void onHeartBeatSuccess() {
                if (mInputCallback != null) {
                    mInputCallback.onHeartBeatSuccess();
                }
            }
        });
    }

    public void parseMsg(String payload) {
        LogUtils.d(TAG, "parseMsg payload:" + payload);
        if (!TextUtils.isEmpty(payload)) {
            if (payload.startsWith("pong2:")) {
                // pong2:sendStart,pongRec,screenStreamStartTime
                long pong2RecTime = SystemClock.uptimeMillis();
                // The local receive time is appended as the last comma field. Example:
                // "pong2:1000,5000,200" received at uptime 1080 becomes times [1000, 5000, 200,
                // 1080].
                payload += "," + pong2RecTime;
                String[] split = payload.split(":");
                if (split.length > 1) {
                    String pingpong = split[1];
                    String[] times = pingpong.split(",");
                    if (times.length >= 3) {
                        long pingTime = Long.parseLong(times[0]);
                        LogUtils.d(TAG, "pong2RecTime :" + pong2RecTime);
                        // Drops replies to any probe but the latest one.
                        if (pingTime != mSendPing2Time) {
                            return;
                        }
                        long serverRecvTime = Long.parseLong(times[1]);//reciveTime
                        long startScreenTime = -1;
                        String s = times[2];
                        // An empty third field leaves startScreenTime at -1, which the non-RTC
                        // branch rejects.
                        if (!TextUtils.isEmpty(s)) {
                            startScreenTime = Long.valueOf(s);
                        }
                        // In the example, 1080 - 1000 = 80 ms.
                        long pingpongTime = pong2RecTime - pingTime;

                        boolean isRtcStream = HmcpManager.getInstance().isRtcStream();
                        // For an RTC stream no clock offset is computed. Listeners get 0 as the
                        // difference, and the interval is retuned on every matched reply.
                        if (isRtcStream) {
                            if (!isClockDiffSuccess) {
                                LogUtils.d(TAG, "==clockDiffTime first time hmInputCallback is null?" + (mInputCallback == null));
                                isClockDiffSuccess = true;
                                if (mInputCallback != null) {
                                    mInputCallback.onFirstDiffClockSuccess(0);
                                } else {
                                    LogUtils.d(TAG, "mInputCallback is null");
                                }
                            }
                            changeSendPingIntervalByPingpongTime(pingpongTime);
                            if (mInputCallback != null) {
                                mInputCallback.onClockDiffChange(0, (int) pingpongTime);
                            }
                            LogUtils.d(TAG, ">:clockDiffTime " + clockDiffTime);
                        } else {
                            // Accepts only round trips from 1 to 9999 ms together with a positive
                            // stream start time.
                            if (pingpongTime > 0 && pingpongTime < 10000 && startScreenTime > 0) {
                                // A sample replaces the stored one when its round trip is shorter,
                                // nothing is stored yet, the stream start changed, or a reset was
                                // requested. A shorter round trip bounds the midpoint estimate's
                                // error more tightly.
                                if (pingpongTime < FrameNetDelayInfo.getInstance().getPingPongTime()
                                        || FrameNetDelayInfo.getInstance().getPingPongTime() == 0 || FrameNetDelayInfo.getInstance().getScreenStreamStartTime() != startScreenTime ||
                                        FrameNetDelayInfo.getInstance().isResetDiffTime()) {
                                    // Server receive time relative to stream start, minus the
                                    // midpoint of send and receive. Example: 5000 - 200 - (1000 +
                                    // 1080) / 2 = 3760.
                                    clockDiffTime = serverRecvTime - startScreenTime - (pingTime + pong2RecTime) / 2;
                                    FrameNetDelayInfo.getInstance().setDiffTime(clockDiffTime, (int) pingpongTime, startScreenTime);
                                    changeSendPingIntervalByPingpongTime(pingpongTime);
                                    LogUtils.d(TAG, ">:clockDiffTime " + clockDiffTime);
                                }
                                // Reports the shared stored difference, which may come from an
                                // earlier sample if this one was not better.
                                if (!isClockDiffSuccess) {
                                    isClockDiffSuccess = true;
                                    if (mInputCallback != null) {
                                        mInputCallback.onFirstDiffClockSuccess(FrameNetDelayInfo.getInstance().getClockDiffTime());
                                    }
                                }
                            } else {
                                LogUtils.e(TAG, "clock diff error pingTime" + pingTime + " pongTime :" + pong2RecTime);
                            }
                        }


                        // Every matched pong2 is recorded as JSON, whether or not it passed the
                        // range checks; a second event is recorded when the round trip is strictly
                        // above mPingDelay.
                        ReportPingPong reportPingPong = new ReportPingPong(pingpongTime + "");
                        CountlyUtil.recordEvent("10050", JsonUtil.toJsonString(reportPingPong));
                        if (pingpongTime > mPingDelay) {
                            CountlyUtil.recordEvent("10033", pingpongTime + "");
                        }
                    }
                }
            } else if (payload.startsWith("pong:")) {
                // Wall-clock time, matching the clock PingTask uses for plain pings.
                long pongReceiveTime = System.currentTimeMillis();
                String msg = payload;
                String[] split = msg.split(":");
                if (split.length > 1) {
                    long pongReceiveSendTime = Long.parseLong(split[1]);
                    if (pongReceiveSendTime != sendPingTime) {
                        LogUtils.d(TAG, "sendPingTime = " + sendPingTime + " Pong contain sendPingTime : " + pongReceiveSendTime);
                        return;
                    }
                    long lagTime = pongReceiveTime - pongReceiveSendTime;
                    LogUtils.i(TAG, "connectToInstance=>onTextMessage==lagTime===>" + lagTime);
                    CountlyUtil.recordEvent("10050", lagTime + "");
                    // Unlike pong2, a lag equal to mPingDelay also records the second event.
                    if (lagTime >= mPingDelay) {
                        CountlyUtil.recordEvent("10033", lagTime + "");
                    }
                }

            } else {

                // Messages that Utils.countlyMessage handles are not forwarded to the callback.
                boolean ret = Utils.countlyMessage(WebSocketInstanceType.INPUT, payload);
                if (ret) {
                    return;
                }

                if (mInputCallback != null) {
                    mInputCallback.onTextMessage(payload);
                }
            }
        }

    }

    /**
     * Each run sends one probe and reposts itself, so the loop continues until stopSendPing or
     * startSendPing removes it.
     */
    private class PingTask implements Runnable {

        @Override
        public void run() {
            if (intervalUtils != null && intervalUtils.isInitSuccess()) {
                mSendPing2Time = SystemClock.uptimeMillis();
                sendMessage("ping2:" + mSendPing2Time, false);
            } else {
                sendPingTime = System.currentTimeMillis();
                sendMessage("ping:" + sendPingTime, false);
            }
            if (mHandler != null) {
                // The delay goes to postDelayed as milliseconds. When intervalUtils exists but has
                // not initialised, a plain ping is sent yet mPing2Interval is still used.
                mHandler.postDelayed(this, intervalUtils != null ? mPing2Interval : mHmInputConfig.inputPingInternal);
            }
        }
    }

    /**
     * Reschedules only when the interval actually changes and a probe loop is active; the
     * replacement's first run waits the full new interval.
     */
    private void changeSendPingIntervalByPingpongTime(long pingpongTime) {
        if (intervalUtils != null) {
            int pingInterval = intervalUtils.getIntervalTimeByUseTime(pingpongTime);
            if (pingInterval != mPing2Interval) {
                mPing2Interval = pingInterval;
                LogUtils.d(TAG, "pingpongTime : " + pingpongTime + " changeSendPingIntervalByPingpongTime : " + mPing2Interval);
                if (mHandler != null && mPingTask != null) {
                    mHandler.removeCallbacks(mPingTask);
                    mPingTask = new PingTask();
                    mHandler.postDelayed(mPingTask, mPing2Interval);
                }
            }
        }
    }

}
