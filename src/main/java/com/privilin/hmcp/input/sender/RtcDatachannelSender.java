/*
 * Sends input over the WebRTC data channel that the video view already owns. Messages become UTF-8
 * bytes handed to the view, and connect and disconnect do no work of their own. Connection state
 * is read from the RTC adapter behind the view's stream model.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.RtcPlayer;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.nio.charset.Charset;

import org.webrtc.haima.HmRtcAdapter;

public class RtcDatachannelSender extends AbsHMInputSender {

    private static final String TAG = "RtcDatachannelSender";

    /**
     * @param ijkVideoView video view used to send data channel events
     */
    RtcDatachannelSender(AbsIjkVideoView ijkVideoView) {
        // The constructor is package-private, so instances come from the factory in this package.
        super(ijkVideoView);
    }



    @Override
    public boolean sendMessage(String msg, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage msg:" + msg + ",usDiscardable:" + isDiscardable);


        byte[] bytes = msg.getBytes(Charset.forName("UTF-8"));
        // The discard flag is passed on unchanged, and the view's boolean is returned as the send
        // result.
        return mIjkVideoView.sendARMDCEventByDataType(bytes,isDiscardable);
    }


    @Override
    public void disConnected() {
    }


    @Override
    public void connect() {
        LogUtils.d(TAG, "connect");
    }


    @Override
    public boolean isConnected() {
        boolean isConnected = false;

        // Any break in the chain leaves the result false: a model that is not an RtcModel, no
        // player, or no adapter.
        IStreamModel iStreamModel = mIjkVideoView.getStreamModel();
        if (iStreamModel instanceof RtcModel) {
            RtcModel rtcModel = (RtcModel) iStreamModel;
            RtcPlayer rtcPlayer = rtcModel.getRtcPlayer();
            if (rtcPlayer != null) {
                HmRtcAdapter mHmRtcAdapter = rtcPlayer.getmHmRtcAdapter();
                if (mHmRtcAdapter != null) {
                    isConnected = mHmRtcAdapter.isConnected();
                }
            }
        }
        return isConnected;
    }

}
