package com.norlevio.sdk.core;

/** SDK 初始化结果回调 */
public interface FlameCallback {
    void success();

    void fail(String code, String errMsg);
}
