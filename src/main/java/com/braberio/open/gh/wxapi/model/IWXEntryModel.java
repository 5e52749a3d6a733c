/*
 * Exchanges a WeChat authorization code for an access token with a GET to the WeChat OAuth2
 * endpoint, using the app id and secret from TencentConfig and appending the code as given.
 */
package com.braberio.open.gh.wxapi.model;

import com.braberio.watermelon.core.common.constant.TencentConfig;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IWXEntryModel implements IWXEntry {

    public OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void getAccessToken(String code, Callback callback) {
        //获取 access_token的url
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token"
                + "?appid=" + TencentConfig.WX_APP_ID
                + "&secret=" + TencentConfig.WX_SECRET
                + "&code=" + code
                + "&grant_type=authorization_code";
        Request httpRequest = new Request.Builder()
                .url(path)
                .get()
                .build();
        // enqueue returns at once, and OkHttp later invokes the caller's Callback on a background
        // thread.
        okHttpClient.newCall(httpRequest).enqueue(callback);
    }
}
