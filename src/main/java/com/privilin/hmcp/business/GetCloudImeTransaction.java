/*
 * Asks the remote instance, over the instance websocket-server channel, which input method it
 * uses, and reports the answer to every waiting GetCloudIMECallback. getCloudImeType queues the
 * callback, checks its inputs and the connection, sends a GetCloudIMEMessage and starts the
 * inherited timer. The reply later arrives through parseGetCloudImeTypeMessage, while the timer
 * task, cancelGetCloudImeTypeTask or an early check can end the request instead. Every outcome
 * goes through getCloudImeTypeCallback, which notifies all queued callbacks with the same result
 * and then empties the list, so one answer serves every caller queued since the previous one.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.GetCloudIMEMessage;
import com.privilin.hmcp.beans.GetCloudImeCallbackResult;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 获取云输入法事务类
 */
public class GetCloudImeTransaction extends BaseTransaction {

    private final String TAG = "GetCloudImeTransaction";

    /**
     * Callers waiting for the next answer; the copy-on-write list lets removeCallback run while
     * getCloudImeTypeCallback iterates, because the iterator walks a snapshot.
     */
    private final CopyOnWriteArrayList<GetCloudIMECallback> callbackList = new CopyOnWriteArrayList<>();

    public GetCloudImeTransaction(Context context) {
        super(context, "GetCloudImeTransaction");
    }

    public void getCloudImeType(GetCloudIMECallback callback, IMEConfig config, IWebSocket webSocketManager) {
        LogUtils.d(TAG, "start getCloudImeType");
        CountlyUtil.recordEvent("12709");
        // A null callback is only reported to analytics; nothing is queued and no request is sent.
        if (callback == null) {
            CountlyUtil.recordErrorEvent("getCloudImeType Parameter not valid");
            return;
        }
        LogUtils.d(TAG, "add " + callback);
        // Added before the busy check below, so even a caller that is turned away is in the list
        // when the failure is delivered.
        callbackList.add(callback);

        if (isTaskOpen()) {
            LogUtils.d(TAG, "getCloudImeType is running");
            // 已有请求在进行中且尚未返回，直接回调失败结果。
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("getCloudImeType is running");
            callbackResult.setMessage(callbackMessage.toString());
            // The result goes to the whole list, so callers already waiting on the running request
            // also receive this failure and the list is cleared.
            getCloudImeTypeCallback(callbackResult);
            return;
        }

        if (config == null || webSocketManager == null) {
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("webSocketManager is null: ");
            callbackMessage.append(webSocketManager == null).append("; ");
            callbackMessage.append("imeConfig is null: ");
            callbackMessage.append(config == null);
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        }
        // The timeout comes from the config and is read before the connection check; the timer
        // task multiplies it by 1000 when reporting, so it is in seconds.
        mTimeOutSeconds = config.getSwitchIMEAckTimeout();
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Only the instance websocket-server connection is checked, and the request is sent on
        // that same channel.
        boolean isActive = webSocketManager.isConnect(type);
        if (!isActive) {
            // 通知给上层调用者不支持ime切换
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("ws server is not active");
            callbackMessage.append("ws server connected: ").append(isActive);
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        }
        GetCloudIMEMessage message = new GetCloudIMEMessage();
        webSocketManager.sendTextMessage(type, message.toString());
        // The timer starts only after the send; if no reply arrives in time, GetCloudImeTimerTask
        // delivers a timeout failure.
        startTimerTask();
    }

    /**
     * Removes a caller without notifying it; nothing happens when the callback was never queued or
     * the list is already empty.
     */
    public void removeCallback(GetCloudIMECallback callback) {
        if (!callbackList.isEmpty()) {
            boolean isRemove = callbackList.remove(callback);
            LogUtils.d(TAG, callback + " remove " + isRemove);
        }
    }

    /**
     * result is 1 only for a parsed cloud_ime or local_ime reply; every other path passes 0 and
     * leaves imeType unset.
     */
    protected void getCloudImeTypeCallback(GetCloudImeCallbackResult callbackResult) {
        LogUtils.d(TAG, "end getCloudImeType result: " + callbackResult.getMessage());
        CountlyUtil.recordEvent("12710", callbackResult.getMessage());
        Iterator<GetCloudIMECallback> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            GetCloudIMECallback next = iterator.next();
            next.getCloudImeResult(callbackResult.result, callbackResult.imeType);
        }
        // Clearing after notifying means each queued callback is called once per result; a
        // callback added during the loop is not in the iterator's snapshot and is cleared without
        // being called.
        callbackList.clear();
    }

    @Override
    public BaseTimerTask createTask() {
        return new GetCloudImeTimerTask();
    }

    public class GetCloudImeTimerTask extends BaseTimerTask {

        @Override
        public void run() {
            // A set cancel flag makes the run do nothing, so no timeout is reported.
            if (cancel) {
                return;
            }
            // The timeout is logged as a raw error event built from this task's hash code and the
            // timeout in milliseconds, e.g. 5 seconds gives 5000.
            ReportTimer bean = new ReportTimer(
                    "GetCloudImeTransaction",
                    hashCode() + "",
                    mTimeOutSeconds * 1000L,
                    false, ReportTimer.Action.EXECUTE
            );
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(bean));
            getCloudIMETypeTimeout();
        }
    }

    private void getCloudIMETypeTimeout() {
        LogUtils.d(TAG, "getCloudImeType timeout");
        // 通知给上层调用者不支持ime切换
        GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
        callbackResult.result = 0;
        StringBuffer callbackMessage = new StringBuffer();
        callbackMessage.append("getCloudImeType TimeOut: ").append(mTimeOutSeconds);
        callbackResult.setMessage(callbackMessage.toString());
        getCloudImeTypeCallback(callbackResult);
        mTask = null;
    }

    public void parseGetCloudImeTypeMessage(String payload) {
        LogUtils.d(TAG, "parse getCloudImeType message: " + payload);
        // The timer is cancelled before any parsing, so even an empty or malformed reply ends the
        // wait.
        cancelTimerTask();
        if (TextUtils.isEmpty(payload)) {
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("payload null cannot parse");
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(payload);
        } catch (JSONException e) {
            // 通知给上层调用者不支持ime切换
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("ack parse error; ");
            callbackMessage.append("payload: ").append(payload);
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        }
        // A missing imeType yields null, which matches none of the known values and falls to the
        // unknown-result branch.
        String imeType = obj.optString("imeType", null);
        if (TextUtils.equals(imeType, "error")) {
            // 通知给上层调用者不支持ime切换
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("rom getCloudImeType error");
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        } else if (TextUtils.equals(imeType, "cloud_ime") || TextUtils.equals(imeType, "local_ime")) {
            // 通知给上层调用者支持ime切换
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 1;
            callbackResult.imeType = TextUtils.equals(imeType, "cloud_ime") ? 0 : 1; // 1表示本地，0表示云端
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("rom getCloudImeType success,");
            callbackMessage.append("type:").append(imeType);
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        } else {
            // 通知给上层调用者不支持ime切换
            GetCloudImeCallbackResult callbackResult = new GetCloudImeCallbackResult();
            callbackResult.result = 0;
            StringBuffer callbackMessage = new StringBuffer();
            callbackMessage.append("rom getCloudImeType unknown result");
            callbackResult.setMessage(callbackMessage.toString());
            getCloudImeTypeCallback(callbackResult);
            return;
        }
    }

    /**
     * Ends a pending request with the caller's message as the failure text; when isTaskOpen() is
     * false nothing is called and queued callbacks keep waiting.
     */
    public void cancelGetCloudImeTypeTask(String message) {
        if (isTaskOpen()) {
            cancelTimerTask();
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(message);
            getCloudImeTypeCallback(result);
        }
    }
}
