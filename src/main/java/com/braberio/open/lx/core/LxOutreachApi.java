/*
 * Sends outreach task actions to the outreach/ endpoints through the shared LxHttpClient: read
 * actions go as GET with query parameters, claim and submit post the body as is, and upload sends
 * a screenshot file. Every network reply passes through unwrap, which turns the server's code and
 * data envelope into success or a failure message.
 */
package com.braberio.open.lx.core;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Client for the outreach task endpoints. */
public final class LxOutreachApi {
    private LxOutreachApi() {
    }

    public static void call(Context context, String action, JSONObject body,
            LxResultCallback<JSONObject> callback) {
        LxResultCallback<JSONObject> result = unwrap(callback);
        switch (action) {
            case "state":
            case "myTasks":
            case "detail":
                Map<String, String> query = new HashMap<>();
                // Only detail sends an id, read with optLong so a missing id becomes 0; state
                // sends an empty query.
                if ("detail".equals(action)) query.put("id", Long.toString(body.optLong("id")));
                if ("myTasks".equals(action)) {
                    // A missing, zero or negative page is sent as page 1.
                    query.put("page", Integer.toString(Math.max(1, body.optInt("page", 1))));
                }
                LxHttpClient.getInstance().get(
                        context, "outreach/" + action, query, true, result);
                return;
            case "claim":
            case "submit":
                LxHttpClient.getInstance().post(
                        context, "outreach/" + action, body, true, result);
                return;
            default:
                // Unknown actions fail at once on the raw callback without any request.
                callback.onFailure("不支持的任务操作");
        }
    }

    public static void upload(Context context, long itemId, File evidence,
            LxResultCallback<JSONObject> callback) {
        // The limit is 6 MiB, 6291456 bytes; the item id travels in the query string and the file
        // is labeled image/jpeg.
        if (itemId <= 0 || evidence == null || evidence.length() > 6L * 1024 * 1024) {
            callback.onFailure("请选择6MB以内的截图");
            return;
        }
        LxHttpClient.getInstance().upload(
                context, "outreach/upload?id=" + itemId, evidence,
                evidence.getName(), "image/jpeg", true, unwrap(callback));
    }

    /** Passes on the envelope's data when code is 200, otherwise reports its message. */
    private static LxResultCallback<JSONObject> unwrap(LxResultCallback<JSONObject> callback) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject envelope) {
                JSONObject data = envelope.optJSONObject("data");
                // A 200 code without a data object also counts as failure.
                if (envelope.optInt("code") == 200 && data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(envelope.optString("message", "任务服务暂时不可用"));
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }
}
