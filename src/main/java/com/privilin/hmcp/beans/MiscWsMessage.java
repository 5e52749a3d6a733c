/*
 * Accepts a message's string data only when it parses as a JSON object whose "type" field is
 * present and non-empty.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用 消息
 */
public class MiscWsMessage extends BaseWsMessage<String> {
    private static final String TAG = "MiscWsMessage";
    private static final String DATA_TYPE = "type";

    @Override
    public boolean dataIsValid() {
        boolean result = false;
        try {
            // Text that is not a JSON object throws JSONException here; it is logged, and the
            // result stays false.
            JSONObject dataJsonObj = new JSONObject(data);
            if (!JsonUtil.isJsonObject(data) || !dataJsonObj.has(DATA_TYPE) || TextUtils.isEmpty(dataJsonObj.getString(DATA_TYPE))) {
                result = false;
            } else {
                result = true;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, e);
        }
        LogUtils.d(TAG, "dataIsValid = " + result);
        return result;
    }
}
