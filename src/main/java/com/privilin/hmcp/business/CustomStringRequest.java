package com.privilin.hmcp.business;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * 以字符串为请求体的 POST 请求
 */
public class CustomStringRequest extends StringRequest {
    private final String mBody;

    public CustomStringRequest(int method, String url, String body,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mBody = body;
    }

    @Override
    public byte[] getBody() {
        return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }
}
