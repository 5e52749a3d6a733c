/*
 * Base for input senders. It keeps the video view that carries the stream, the connection config
 * and the callback for subclasses to notify, and leaves sending, connecting and state checks to
 * each subclass.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public abstract class AbsHMInputSender implements IHMInputSender {

    private final static String TAG = "AbsHMInputSender";

    protected AbsIjkVideoView mIjkVideoView;
    protected HMInputConfig mHmInputConfig;
    protected HMInputCallback mHmInputSenderCallback;

    public AbsHMInputSender(AbsIjkVideoView videoView) {
        this.mIjkVideoView = videoView;
        // Starts with a default config so connect can read fields before setConfig runs; setConfig
        // replaces it outright.
        this.mHmInputConfig=new HMInputConfig();
    }


    @Override
    public void setConfig(HMInputConfig config) {
        LogUtils.d(TAG, "setConfig:" + config);
        mHmInputConfig = config;
    }


    @Override
    public void setCallback(HMInputCallback callback) {
        this.mHmInputSenderCallback=callback;
    }
}
