/*
 * Presenter contract: start a code-for-token exchange, and detach the view on destruction.
 */
package com.braberio.open.gh.wxapi.presenter;

public interface IWXEntryPresenter {

    void getAccessToken(String code);

    void onDestroy();

}
