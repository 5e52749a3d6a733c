/*
 * Watches web-socket messages for the keep-alive reply and passes its result to the download
 * callback. Each message is parsed as a Message. Only type 2 is read further, its payload being a
 * JSON object with "operation" and "data". Connection status changes are ignored. release() clears
 * the callback, after which a reply is only recorded as an error event.
 */
package com.privilin.hmcp.cloud.video.observer;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :  心跳
 */
public class KeepAliveObserver implements WebSocketObserver {

    private static final String TAG = KeepAliveObserver.class.getSimpleName();

    private InnerDownloadCallback mCallback;

    public KeepAliveObserver(InnerDownloadCallback innerDownloadCallback) {
        this.mCallback = innerDownloadCallback;
    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int status) {
        // no-ops
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            Message message = JSON.parseObject(msg, Message.class);
            // Other message types are ignored without any callback.
            if (message.type == 2) {
                String payload = message.payload;
                JSONObject payloadObject = new JSONObject(payload);
                if (payloadObject.has("operation")) {
                    // getInt throws JSONException when operation is not a number, which ends in
                    // the catch and reports false.
                    Integer operation = payloadObject.getInt("operation");
                    String data = payloadObject.optString("data");
                    switch (operation) {
                        // Example: payload {"operation":41,"data":"{\"flag\":true}"} calls
                        // onStartKeepAlive(true); data without "flag" throws and reports false.
                        case 41:
                            boolean result = new JSONObject(data).getBoolean("flag");
                            if (mCallback != null) {
                                mCallback.onStartKeepAlive(result);
                            } else {
                                // With no callback, the reply is recorded as an error event and
                                // not delivered.
                                CountlyUtil.recordErrorEvent("keep alive unknow result");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON problem counts as a failed keep-alive start.
            CountlyUtil.recordErrorEvent("keep alive exception: " + Log.getStackTraceString(e));
            if (mCallback != null) {
                mCallback.onStartKeepAlive(false);
            }
        }
    }

    public void release() {
        mCallback = null;
    }

}
