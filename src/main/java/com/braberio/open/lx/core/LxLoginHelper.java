package com.braberio.open.lx.core;

import org.json.JSONException;
import org.json.JSONObject;

/** Request bodies of the login endpoints. */
public final class LxLoginHelper {
    private LxLoginHelper() {
    }

    /** Body of auth/wxLoginQrcode: the code that WeChat's SendAuth returned. */
    public static JSONObject buildWechatLoginRequest(String wechatCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", wechatCode == null ? "" : wechatCode);
        } catch (JSONException ignored) {
        }
        return body;
    }
}
