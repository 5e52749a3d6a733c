/*
 * Carries the result of an IME switch and renders it as JSON in two ways. toString gives only code
 * and message. toCountlyString always gives result and ime, and adds code and message only when
 * they are non-empty.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IMESwitchCallbackResult {

    public int result;
    public String code;
    public String message;
    public String reportMessage;
    public String ime;

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException ignore) {

        }
        return jsonObject.toString();
    }

    public String toCountlyString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("ime", ime);

            if (!TextUtils.isEmpty(code)) {
                jsonObject.put("code", code);
            }

            if (!TextUtils.isEmpty(message)) {
                // The message field goes out under the key reportMessage.
                jsonObject.put("reportMessage", message);
            }
        } catch (JSONException ignore) {

        }
        return jsonObject.toString();
    }
}
