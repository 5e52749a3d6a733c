package com.privilin.hmcp.listeners;

public interface IOperationDelayCallback {
    void onOperationDelayCallback(long delayTime);
}
