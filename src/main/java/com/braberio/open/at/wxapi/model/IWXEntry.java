/*
 * Asynchronous contract for exchanging an authorization code for an access token.
 */
package com.braberio.open.at.wxapi.model;

import okhttp3.Callback;

public interface IWXEntry {
    void getAccessToken(String code, Callback cb);
}
