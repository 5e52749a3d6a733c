/*
 * Exchanges an authorization code for an access token. It sends one GET request that carries the
 * TencentConfig values and the given code, then hands the raw HTTP response to the caller's OkHttp
 * callback.
 */
package com.braberio.open.at.wxapi.model;

import com.braberio.watermelon.core.common.constant.TencentConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IWXEntryModel implements IWXEntry {

    public OkHttpClient okHttpClient;

    public IWXEntryModel() {
        okHttpClient = new OkHttpClient();
    }

    @Override
    public void getAccessToken(String code, Callback cb) {
        String urlStr = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + TencentConfig.WX_APP_ID + "&secret=" + TencentConfig.WX_SECRET + "&code=" + code + "&grant_type=authorization_code";
        Request requestGetWXAccessTokenApi = new Request.Builder().url(urlStr).get().build();
        Call call = okHttpClient.newCall(requestGetWXAccessTokenApi);
        // enqueue returns at once. The callback later runs on an OkHttp dispatcher thread, not on
        // the caller's thread.
        call.enqueue(cb);
    }
}
