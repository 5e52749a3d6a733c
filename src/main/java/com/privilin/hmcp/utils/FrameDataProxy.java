package com.privilin.hmcp.utils;

import com.privilin.hmcp.listeners.HmFrameCallback;

/**
 * 渲染帧数据的转发：渲染视图把帧交给接入方设置的 HmFrameCallback
 */
public class FrameDataProxy {
    private HmFrameCallback mHmFrameCallback;

    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        mHmFrameCallback = hmFrameCallback;
    }

    public HmFrameCallback getFrameCallbackImp() {
        return mHmFrameCallback;
    }

    public void reset() {
        mHmFrameCallback = null;
    }
}
