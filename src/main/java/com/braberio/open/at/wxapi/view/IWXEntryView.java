/*
 * Receives the token outcome: both ids on success, otherwise a failure.
 */
package com.braberio.open.at.wxapi.view;

public interface IWXEntryView {
    void onGetAccessTokenSuccess(String openID, String unionID);

    void onGetAccessTokenFailed();
}
