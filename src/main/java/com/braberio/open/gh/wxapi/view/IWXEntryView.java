/*
 * View callbacks for the token exchange outcome: ids on success, otherwise failure.
 */
package com.braberio.open.gh.wxapi.view;

public interface IWXEntryView {

    void onGetAccessTokenSuccess(String openId, String unionId);

    void onGetAccessTokenFailed();

}
