/*
 * Builds an input sender for a transport type and remembers the last one made. The WebRTC
 * data-channel type gives a data-channel sender, and the WebSocket type gives a WebSocket sender.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public class HMInputSenderFactory implements IHMInputSenderFactory {

    private IHMInputSender mHmInputSender;
    private static final String TAG = "HMInputSenderFactory";

    @Override
    public IHMInputSender getInputSender(AbsIjkVideoView ijkVideoView, HMInputType inputType) {
        LogUtils.d(TAG, "getInput inputType: " + inputType);
        switch (inputType) {
            case ARM_WEB_RTC_DC:
                mHmInputSender = new RtcDatachannelSender(ijkVideoView);
                break;
            case ARM_WEB_SOCKET:
                mHmInputSender = new WebSocketInputSender(ijkVideoView);
                break;
            // Any other type leaves the field as it was, so the call returns the sender made
            // earlier, or null if none exists.
            default:
                break;
        }
        return mHmInputSender;
    }


    public void release() {
        if (mHmInputSender != null) {
            // Only drops the reference; the sender itself is not disconnected here.
            mHmInputSender = null;
        }
    }

}
