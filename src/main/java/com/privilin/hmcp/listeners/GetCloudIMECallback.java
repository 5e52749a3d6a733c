package com.privilin.hmcp.listeners;

public interface GetCloudIMECallback {
    void getCloudImeResult(int result, int type);
}
