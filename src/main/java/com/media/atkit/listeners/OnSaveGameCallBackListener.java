package com.media.atkit.listeners;

public interface OnSaveGameCallBackListener {
    void success(boolean result);

    void fail(int code, String errorMsg);
}
