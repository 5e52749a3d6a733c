package com.privilin.hmcp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调给接入方的错误信息（errorCode、rootCause、errorMessage 等），可链式 put
 */
public class ErrorInfo extends JSONObject {

    @Override
    public ErrorInfo put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            LogUtils.e("ErrorInfo", "put " + name + " fail: " + e.getMessage());
        }
        return this;
    }
}
