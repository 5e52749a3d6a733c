package com.privilin.hmcp.listeners;

/**
 * HmcpManager.init 的结果回调
 */
public interface OnInitCallBackListener {
    void success();

    void fail(String msg);
}
