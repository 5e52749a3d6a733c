package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.BaseResult;

public interface OnVolleyListener {
    void onSuccess(BaseResult result);

    void onError(int errorCode, String error);
}
