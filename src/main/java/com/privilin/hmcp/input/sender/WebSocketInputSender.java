/*
 * Sends input as text over a WebSocket connection and relays its lifecycle to the callback.
 * connect builds socket options from the config, creates the connection on first use, and opens it
 * with a handler that maps open, close and text messages onto the callback. disConnected stops the
 * view's input ping, cuts the socket and drops it. The isInputStopByUser flag links the two: a
 * close caused by disConnected is not reported as a disconnect, and the next connect clears the
 * flag again.
 */
package com.privilin.hmcp.input.sender;

import android.util.Log;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.types.WebSocketOptions;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public class WebSocketInputSender extends AbsHMInputSender {


    private static final String TAG = "WebSocketInputSender";
    /**
     * Null until the first connect and again after disConnected, so sendMessage and isConnected
     * treat null as not connected.
     */
    protected WebSocketConnection mInstanceSocket;
    private boolean isInputStopByUser;


    public WebSocketInputSender(AbsIjkVideoView mIjkVideoView) {
        super(mIjkVideoView);
    }


    @Override
    public boolean sendMessage(String payload, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage payload:" + payload + ",isDiscardable:" + isDiscardable);
        boolean res = false;
        // Only an existing, connected socket sends. Otherwise the payload is dropped and false is
        // returned; isDiscardable is only logged.
        if (mInstanceSocket != null && mInstanceSocket.isConnected()) {
            mInstanceSocket.sendMessage(payload);
            res = true;
        }
        return res;

    }


    @Override
    public void connect() {

        isInputStopByUser = false;
        WebSocketOptions webSocketOptions = new WebSocketOptions();
        // All timings come from mHmInputConfig, so it must be non-null here. The constructor's
        // default covers this until setConfig replaces it.
        webSocketOptions.setAutoPingInterval(mHmInputConfig.inputPingInternal);
        webSocketOptions.setAutoPingTimeout(mHmInputConfig.inputPingInternal);
        webSocketOptions.setAutoPingTimeoutCountMax(mHmInputConfig.inputPingTimeoutCountMax);
        webSocketOptions.setSocketConnectTimeout(mHmInputConfig.connectTimeoutMS);

        webSocketOptions.setTLSEnabledProtocols(webSocketOptions);
        // The connection is reused across calls and created only when none exists, that is on the
        // first connect or after disConnected cleared it.
        if (mInstanceSocket == null) {
            mInstanceSocket = new WebSocketConnection("input", mIjkVideoView.getContext());
        }

        // Each connect attempt stamps the reused connection with a fresh millisecond tag.
        mInstanceSocket.setTag(Long.toString(System.currentTimeMillis()));
        mInstanceSocket.setReconnected(true);

        //判断当前是否已连接，不再连接
        if (mInstanceSocket.isConnected()) {
            LogUtils.d(TAG, "connect2Instance connected");
            return;
        } else {
            try {
                LogUtils.d(TAG, "start connect2Instance, Url=" + mHmInputConfig.addressUrl);

                // Any exception is recorded as an error event and reported to the caller as a
                // disconnect with code -1.
                mInstanceSocket.connect(mHmInputConfig.addressUrl, new String[]{"privilin-cloud-protocol"}, new WebSocketConnectionHandler() {

                    @Override
                    public void onOpen() {
                        LogUtils.d(TAG, "timeframe--connectToInstance=>onOpen");
                        if (mHmInputSenderCallback != null) {
                            mHmInputSenderCallback.onConnect(false);
                        }

                    }


                    @Override
                    public void onClose(int code, String reason) {
                        LogUtils.d(TAG, "timeframe--connectToInstance=>onClose=code=>" + code + "=reason=>" + reason);

                        // A close that follows disConnected is not forwarded, because disConnected
                        // sets isInputStopByUser before cutting the socket.
                        if (mHmInputSenderCallback != null && !isInputStopByUser) {
                            mHmInputSenderCallback.onDisconnect(code, reason, false);
                        }

                    }


                    @Override
                    public void onMessage(String payload) {


                        LogUtils.d(TAG, "onTextMessage==>" + payload);
                        if (mHmInputSenderCallback != null) {
                            mHmInputSenderCallback.onTextMessage(payload);
                        }

                    }


                }, webSocketOptions, null);


            } catch (Exception e) {
                //记录error日志
                CountlyUtil.recordErrorEvent("timeframe--WebSocketManager::connect2Instance::" + Log.getStackTraceString(e));
                if (mHmInputSenderCallback != null) {
                    mHmInputSenderCallback.onDisconnect(-1, e.getMessage(), false);
                }
            }
        }
    }


    @Override
    public boolean isConnected() {
        return mInstanceSocket != null && mInstanceSocket.isConnected();
    }


    @Override
    public void disConnected() {
        LogUtils.d(TAG, "===disconnect2Instance===");

        if (mIjkVideoView != null && mIjkVideoView.mHMInput != null) {
            mIjkVideoView.mHMInput.stopSendPing();
        }

        // The flag is set before cutOff, so an onClose raised by the cut finds it already true and
        // stays silent.
        isInputStopByUser = true;
        if (mInstanceSocket != null) {
            mInstanceSocket.cutOff();
            LogUtils.i(TAG, "===mInstanceSocket  disconnect===");
            // Dropping the reference makes the next connect build a new connection.
            mInstanceSocket = null;

        }
    }


}
