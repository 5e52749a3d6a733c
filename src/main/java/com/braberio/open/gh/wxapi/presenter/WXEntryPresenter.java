/*
 * Connects the view to the WeChat token exchange. getAccessToken passes the code to an
 * IWXEntryModel created in the constructor, parses the JSON reply with Moshi into WXAccessToken,
 * and reports either openId and unionId or a failure to the view. After onDestroy clears the view
 * reference, results are dropped instead of delivered.
 */
package com.braberio.open.gh.wxapi.presenter;

import com.braberio.open.gh.wxapi.model.IWXEntry;
import com.braberio.open.gh.wxapi.model.IWXEntryModel;
import com.braberio.open.gh.wxapi.view.IWXEntryView;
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
        // These callbacks run on OkHttp's background thread, so the view methods are called off
        // the main thread.
        iWXEntry.getAccessToken(code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                // 视图可能已在 onDestroy 中释放
                IWXEntryView view = iwxEntryView;
                if (view != null) {
                    view.onGetAccessTokenFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Success needs a 2xx status, a body and a non-null parse result, and every other
                // path falls through to the failure call below. The token fields themselves are
                // not checked for null.
                if (response.isSuccessful() && body != null) {
                    try {
                        // string() reads the whole body. Malformed JSON raises a Moshi IOException
                        // subtype and a type mismatch raises JsonDataException, and both are
                        // caught below.
                        String result = body.string();
                        Moshi moshi = new Moshi.Builder().build();
                        JsonAdapter<WXAccessToken> wxAuthSuccessAdapter = moshi.adapter(WXAccessToken.class);
                        WXAccessToken wxAccessToken = wxAuthSuccessAdapter.fromJson(result);
                        if (wxAccessToken != null) {
                            String openId = wxAccessToken.getOpenId();
                            String unionId = wxAccessToken.getUnionId();
                            IWXEntryView view = iwxEntryView;
                            if (view != null) {
                                view.onGetAccessTokenSuccess(openId, unionId);
                            }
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
        iwxEntryView = null;
    }

    private void initIWXEntryModel() {
        iWXEntry = new IWXEntryModel();
    }
}
