/*
 * Declares the model contract for exchanging a WeChat authorization code asynchronously.
 */
package com.braberio.open.gh.wxapi.model;

import okhttp3.Callback;

public interface IWXEntry {

    void getAccessToken(String code, Callback callback);

}
