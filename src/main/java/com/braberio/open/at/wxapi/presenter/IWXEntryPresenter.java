/*
 * Presenter contract: start a token request, then release the view.
 */
package com.braberio.open.at.wxapi.presenter;

public interface IWXEntryPresenter {
    void getAccessToken(String code);

    void onDestroy();
}
