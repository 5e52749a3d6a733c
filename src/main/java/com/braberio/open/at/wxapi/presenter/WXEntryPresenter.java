/*
 * Connects the view to the model. getAccessToken hands the code to an IWXEntryModel, parses the
 * JSON reply into a WXAccessToken with Moshi, and reports openId and unionId, or a failure, to the
 * view. onDestroy nulls the view field. Every callback path copies that field into a local and
 * checks it before use, so a reply that arrives after destroy is dropped. Both callbacks run on
 * OkHttp's thread, not the main thread.
 */
package com.braberio.open.at.wxapi.presenter;

import com.braberio.open.at.wxapi.model.IWXEntry;
import com.braberio.open.at.wxapi.model.IWXEntryModel;
import com.braberio.open.at.wxapi.view.IWXEntryView;
import com.braberio.watermelon.core.model.user.WXAccessToken;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WXEntryPresenter implements IWXEntryPresenter {

    public IWXEntryView iwxEntryView;

    public IWXEntry iWXEntry;

    public WXEntryPresenter(IWXEntryView iwxEntryView) {
        this.iwxEntryView = iwxEntryView;
        initIWXEntryModel();
    }

    @Override
    public void getAccessToken(String code) {
        iWXEntry.getAccessToken(code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                // The view may have been released by onDestroy() meanwhile
                IWXEntryView view = iwxEntryView;
                if (view != null) {
                    view.onGetAccessTokenFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // These cases all fall through to the failure report below: a null body, an
                // IOException while reading it, a JsonDataException, or a null parse result.
                if (body != null) {
                    try {
                        String responseBodyString = body.string();
                        // A new Moshi instance and adapter are built for every response.
                        Moshi moshi = new Moshi.Builder().build();
                        JsonAdapter<WXAccessToken> jsonAdapter = moshi.adapter(WXAccessToken.class);
                        WXAccessToken accessToken = jsonAdapter.fromJson(responseBodyString);

                        if (accessToken != null) {
                            String openID = accessToken.getOpenId();
                            String unionID = accessToken.getUnionId();
                            IWXEntryView view = iwxEntryView;
                            if (view != null) {
                                view.onGetAccessTokenSuccess(openID, unionID);
                            }
                            // Returning here skips the failure report below, so the view gets
                            // exactly one callback per response.
                            return;
                        }
                    } catch (IOException | JsonDataException e) {
                        e.printStackTrace();
                    }
                }
                IWXEntryView view = iwxEntryView;
                if (view != null) {
                    view.onGetAccessTokenFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the view reference is released; a request that is already enqueued keeps running,
        // and its result is discarded.
        iwxEntryView = null;
    }

    private void initIWXEntryModel() {
        iWXEntry = new IWXEntryModel();
    }
}
