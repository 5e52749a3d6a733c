package com.privilin.hmcp.listeners;

public interface OnForceKeepAliveListener {
    void onKeepAlive(final boolean success, final String message);
}
