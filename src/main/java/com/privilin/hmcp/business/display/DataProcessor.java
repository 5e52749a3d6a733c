/*
 * Turns a display rotation into a JSON screen-orientation request, sends it over the instance
 * WebSocket server connection, and waits for a reply of the same type, resending when a timeout
 * fires. sendData and receivePayload only post work to a private HandlerThread, so building,
 * sending, parsing and all timeout scheduling run on that one thread. A single TimeoutTrigger
 * holding the last sent message is posted with a delay. A matching reply cancels it. When it
 * fires, onTimeout resends the message and reposts the trigger with the next delay from the
 * config. release stops the thread and nulls the shared fields, after which calls only log.
 */
package com.privilin.hmcp.business.display;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;

import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.ws.HmScreenOrientation;
import com.privilin.hmcp.business.display.ws.HmScreenOrientationBaseMsg;
import com.privilin.hmcp.business.display.ws.HmScreenOrientationResult;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener of its own TimeoutTrigger, so a fired timeout calls back into onTimeout on
 * the handler thread.
 */
public class DataProcessor implements TimeoutListener<String> {
    private static final String TAG = HmScreenMonitor.TAG;

    private static final String TYPE_SCREEN_ORIENTATION = "type_screen_orientation";

    /**
     * Orientation codes sent to the remote side; a reply's code is compared against these same two
     * values to decide success.
     */
    private static final int ROM_SIDE_LANDSCAPE = 0;
    private static final int ROM_SIDE_PORTRAIT = 3;
    /**
     * Value that HmScreenMonitorConfig.getTimeout returns once its delays are used up; it matches
     * the config's own constant of the same name.
     */
    private static final int TIME_OUT_COUNTS_LIMIT = -1;

    private static final String KEY_TYPE = "type";
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    private IWebSocket webSocket;
    private HandlerThread handlerThread = new HandlerThread("ScreenMonitorHandler");
    private Handler handler;
    /**
     * One trigger instance is reused for every timeout, so cancelTimeout can remove whatever is
     * pending by identity.
     */
    private TimeoutTrigger<String> timeoutTrigger;
    private HmScreenMonitorConfig config;

    /**
     * The thread must be started before getLooper, because HandlerThread.getLooper returns null
     * for a thread that is not alive.
     */
    public DataProcessor(IWebSocket webSocket) {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.webSocket = webSocket;
        timeoutTrigger = new TimeoutTrigger<>();
        timeoutTrigger.setTimeoutListener(this);
    }

    /**
     * config is read on the handler thread by internalProcessData and onTimeout; while it is null,
     * messages are sent once and no timeout is started.
     */
    public void setConfig(HmScreenMonitorConfig config) {
        this.config = config;
    }

    public void sendData(int rotation) {
        if (null == handler) {
            LogUtils.e(TAG, "is already release, need to new class");
            return;
        }
        // Each call queues one independent send with its own captured rotation, and sends run in
        // call order.
        handler.post(() -> internalProcessData(rotation));
    }

    public void receivePayload(String payload) {
        if (handler == null) {
            LogUtils.d(TAG, "can`t parse payload, cause handler is null");
            return;
        }
        handler.post(() -> internalParsePayload(payload));
    }

    /**
     * Cancels only the pending timeout; the thread keeps running, so sendData and receivePayload
     * still work after stop.
     */
    public void stop() {
        LogUtils.d(TAG, "data processor is stop");
        cancelTimeout();
    }

    public void release() {
        if (null != handler) {
            // Dropping queued sends, parses and the pending timeout first keeps them from running
            // once the fields below are nulled.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.getLooper().quit();
            handlerThread = null;
        }
        if (timeoutTrigger != null) {
            // With its listener cleared, any later run of the trigger does nothing.
            timeoutTrigger.setData(null);
            timeoutTrigger.setTimeoutListener(null);
            timeoutTrigger = null;
        }
        webSocket = null;
    }

    @Override
    public void onTimeout(String data) {
        // Each getTimeout call consumes the next delay, so retries walk through the configured
        // array. With the default {3000, 3000, 3000}, the first send takes the first 3000, each of
        // two resends takes another 3000, and the third timeout gets -1 and stops.
        int time = config.getTimeout();
        if (time == TIME_OUT_COUNTS_LIMIT) {
            LogUtils.d(TAG, "timeout counts is out of limit");
            CountlyUtil.recordEvent("12726");
            return;
        }
        // Locals keep the null check and the posts below on the same references even if release
        // nulls the fields meanwhile.
        Handler currentHandler = handler;
        TimeoutTrigger<String> currentTrigger = timeoutTrigger;
        if (currentHandler == null || currentTrigger == null) {
            LogUtils.d(TAG, "handler or trigger is null and can`t retry when timeout");
            return;
        }
        LogUtils.d(TAG, "send data timeout and retry");
        CountlyUtil.recordEvent("12725");
        // The resend is queued before the trigger is re-armed; the new delay counts from this
        // point, not from when the resend runs.
        currentHandler.post(() -> internalSendMessage(webSocket, data));
        // The same message string is kept as the trigger's data, so a further timeout resends it
        // unchanged, with the same mid.
        currentTrigger.setData(data);
        currentHandler.postDelayed(currentTrigger, time);
    }

    private void internalProcessData(int rotation) {
        String sendMsg = getSendScreenOrientationData(rotation);
        if (sendMsg == null) {
            LogUtils.e(TAG, "not send screen orientation, cause sendMsg is null");
            return;
        }
        // The send result is not checked: the timeout below starts even when the socket was not
        // connected, so a failed send is tried again when it fires.
        internalSendMessage(webSocket, sendMsg);
        if (config == null) {
            LogUtils.d(TAG, "config is null, do not start timeout");
            return;
        }
        // A fresh send restarts the retry sequence by rewinding the config's index before the
        // first delay is taken.
        config.reset();
        int time = config.getTimeout();
        // Right after reset this happens only when the configured first delay is itself -1, since
        // setTimeout swaps a null or empty array for the defaults.
        if (time == TIME_OUT_COUNTS_LIMIT) {
            LogUtils.d(TAG, "timeout counts is out of limit");
            return;
        }
        startTimeout(time, sendMsg);
    }

    /**
     * Returns whether the text was handed to the socket; nothing is sent unless the
     * TYPE_INSTANCE_WS_SERVER connection reports itself connected.
     */
    private boolean internalSendMessage(IWebSocket webSocket, String message) {
        LogUtils.d(TAG, "ready to send data");
        if (null == message) {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause msg is null");
            return false;
        }

        if (null == webSocket) {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause IWebSocket is null");
            return false;
        }

        if (webSocket.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            webSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, message);
            return true;
        } else {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause ws server is not connect");
            return false;
        }
    }

    /**
     * Maps the rotation to an orientation code and wraps both in a message built from the type,
     * CountlyUtil.mCloudID and mAccessKey, with a mid of "A" plus the current epoch milliseconds.
     * For example ROTATION_90 (value 1) gives orientation 0 and rotation 1.
     */
    private String getSendScreenOrientationData(int orientation) {
        int romOrientation = convertToRomOrientation(orientation);
        // -1 marks a value outside the four Surface rotations; no message is built then.
        if (romOrientation == -1) {
            String msg = "get screen orientation data, unknown orientation = " + romOrientation;
            CountlyUtil.recordErrorEvent(msg);
            LogUtils.e(TAG, msg);
            return null;
        }

        LogUtils.d(TAG, "get screen orientation data, orientation = " + romOrientation);
        HmScreenOrientation hmScreenOrientation = new HmScreenOrientation(romOrientation, orientation);
        HmScreenOrientationBaseMsg<HmScreenOrientation> baseMsg = getBaseMsg();
        baseMsg.data = hmScreenOrientation;
        baseMsg.mid = "A" + getSystemTimeMs();
        return convertToJsonData(baseMsg);
    }

    /**
     * Runs on the handler thread. Payloads that are empty, not JSON, or of another type are
     * ignored and leave the pending timeout running.
     */
    private void internalParsePayload(String payload) {
        HmScreenOrientationResult result = convertToBean(payload);
        if (null == result) {
            LogUtils.e(TAG, "parse payload is error");
            return;
        }
        if (!TextUtils.equals(result.type, TYPE_SCREEN_ORIENTATION)) {
            LogUtils.e(TAG, "payload type is not match: " + result.type);
            return;
        }
        // A reply of the matching type stops retries whatever its code, including failures.
        cancelTimeout();
        LogUtils.d(TAG, "payload code: " + result.code);
        // -999 is the fallback convertToBean uses when the reply has no integer code, so it marks
        // a reply without a usable code.
        if (result.code == -999) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("code:").append(result.code).append("; ");
            buffer.append("message:").append(result.message);

            CountlyUtil.recordEvent("12724", buffer.toString());
            LogUtils.e(TAG, "payload code is not validate");
            return;
        }

        // Either orientation code counts as success, regardless of which was requested; for
        // example code 3 logs success, while code 5 is recorded as a failure together with its
        // message.
        switch (result.code) {
            case ROM_SIDE_LANDSCAPE:
            case ROM_SIDE_PORTRAIT:
                LogUtils.d(TAG, "screen orientation change success");
                CountlyUtil.recordEvent("12723");
                break;
            default:
                StringBuffer buffer = new StringBuffer();
                buffer.append("code:").append(result.code).append("; ");
                buffer.append("message:").append(result.message);

                LogUtils.d(TAG, "screen orientation change fail: " + buffer);
                CountlyUtil.recordEvent("12724", buffer.toString());
                break;
        }
    }

    /**
     * ROTATION_0 and ROTATION_180 both give portrait, ROTATION_90 and ROTATION_270 landscape.
     */
    private int convertToRomOrientation(int clientOrientation) {
        switch (clientOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                return ROM_SIDE_PORTRAIT;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return ROM_SIDE_LANDSCAPE;
            default:
                return -1;
        }
    }

    private HmScreenOrientationBaseMsg<HmScreenOrientation> getBaseMsg() {
        return new HmScreenOrientationBaseMsg<>(TYPE_SCREEN_ORIENTATION, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    /**
     * Checks each field in turn and returns null at the first one that is missing or out of range,
     * which makes internalProcessData skip the send. Output shape: {bid, cid, mid, type, data:
     * {orientation, rotation}}.
     */
    private String convertToJsonData(HmScreenOrientationBaseMsg<HmScreenOrientation> bean) {
        if (null == bean || null == bean.data) {
            LogUtils.e(TAG, "can`t convert order data, cause data is null");
            return null;
        }
        if (TextUtils.isEmpty(bean.bid)) {
            LogUtils.e(TAG, "can`t convert order data, cause bid is empty");
            return null;
        }
        if (TextUtils.isEmpty(bean.cid)) {
            LogUtils.e(TAG, "can`t convert order data, cause cid is empty");
            return null;
        }
        if (TextUtils.isEmpty(bean.mid)) {
            LogUtils.e(TAG, "can`t convert order data, cause mid is empty");
            return null;
        }
        if (TextUtils.isEmpty(bean.type)) {
            LogUtils.e(TAG, "can`t convert order data, cause type is empty");
            return null;
        }
        if (bean.data.orientation != ROM_SIDE_LANDSCAPE && bean.data.orientation != ROM_SIDE_PORTRAIT) {
            LogUtils.e(TAG, "can`t convert order data, cause orientation is validate");
            return null;
        }
        // Relies on the Surface rotation constants running 0 to 3 in order.
        if (bean.data.rotation < Surface.ROTATION_0 || bean.data.rotation > Surface.ROTATION_270) {
            LogUtils.e(TAG, "can`t convert order data, cause rotation is out of range");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bid", bean.bid);
            jsonObject.put("cid", bean.cid);
            jsonObject.put("mid", bean.mid);
            jsonObject.put(KEY_TYPE, bean.type);

            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("orientation", bean.data.orientation);
            dataJsonObject.put("rotation", bean.data.rotation);

            jsonObject.put("data", dataJsonObject);
        } catch (JSONException e) {
            LogUtils.e(TAG, "convert to json data error");
        }

        return jsonObject.toString();
    }

    /**
     * Returns null for empty or non-JSON text. A missing type or message becomes null, and a
     * missing or non-integer code becomes -999.
     */
    private HmScreenOrientationResult convertToBean(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        HmScreenOrientationResult result = new HmScreenOrientationResult();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            result.type = jsonObject.optString(KEY_TYPE, null);
            result.code = jsonObject.optInt(KEY_CODE, -999);
            result.message = jsonObject.optString(KEY_MESSAGE, null);
        } catch (JSONException e) {
            result = null;
        }

        return result;
    }

    private long getSystemTimeMs() {
        return System.currentTimeMillis();
    }

    private void startTimeout(long time, String data) {
        if (timeoutTrigger == null) {
            LogUtils.d(TAG, "can`t start timeout, cause trigger is null");
            return;
        }
        if (handler == null) {
            LogUtils.d(TAG, "can`t start timeout, cause handler is null");
            return;
        }
        // Cancelling first means a new send never leaves an older timeout pending; the trigger
        // then carries this message for resending.
        cancelTimeout();
        timeoutTrigger.setData(data);
        handler.postDelayed(timeoutTrigger, time);
    }

    private void cancelTimeout() {
        if (timeoutTrigger == null) {
            LogUtils.d(TAG, "can`t cancel timeout, cause trigger is null");
            return;
        }
        if (handler == null) {
            LogUtils.d(TAG, "can`t cancel timeout, cause handler is null");
            return;
        }
        LogUtils.d(TAG, "cancel timeout");
        // removeCallbacks matches the trigger instance, so every pending post of it is removed.
        handler.removeCallbacks(timeoutTrigger);
    }
}
