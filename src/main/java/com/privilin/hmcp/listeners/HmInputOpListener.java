package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.HmInputOp;

public interface HmInputOpListener {
    void onSendSuccess(HmInputOp hmInputOp);

    void onSendFail(HmInputOp hmInputOp, String message);
}
