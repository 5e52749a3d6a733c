/*
 * Keeps one signalling WebSocket connection to the RTC host and relays its lifecycle and messages
 * to an IWebSocketConnectionEvent listener. connect builds a WebSocketConnection with auto-ping
 * options and hands it webSocketHandler. The handler's open and message callbacks are re-posted to
 * a private HandlerThread before they reach the listener. A close with code 2 schedules
 * mReConnectRunnable on that thread, which tears the connection down and reconnects up to the
 * configured count; disconnect and release cut the connection off and stop further retries.
 * sendMessage and the teardown both lock the instance around their use of the connection field.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.haima.WebSocketSignalClient;

public class RtcWebSocketClient implements WebSocketSignalClient {

    private static final String TAG = "RtcWebSocketClient";
    private Context mContext;
    private WebSocketConnection webSocketConnection;
    private String mHostUri;
    private final RtcWebSocketConnectOptions mOptions;
    /**
     * Counts the reconnect attempts made since the last successful open; onClose compares it with
     * mOptions.mReConnectCount.
     */
    private final AtomicInteger mReConnectNum = new AtomicInteger(0);
    /**
     * Set by innerDisconnect and cleared by a successful connect. It is volatile because onClose
     * reads it while the caller and the handler thread write it.
     */
    private volatile boolean mIsDisconnected = false;

    /**
     * Used as both the auto-ping interval and the auto-ping timeout.
     */
    private static final int PING_INTERVAL = 2;
    private static final int PING_TIME_OUT_COUNT_MAX = 5;


    /**
     * Looper thread started in the constructor. Open and message deliveries to the listener, and
     * every reconnect run, happen on it.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private WebSocketSignalClient.IWebSocketConnectionEvent mEvents;

    public RtcWebSocketClient(Context context, String uri, RtcWebSocketConnectOptions options,
                              WebSocketSignalClient.IWebSocketConnectionEvent events) {
        this.mContext = context;
        // The suffix begins with '&', so uri is expected to already carry a query string.
        this.mHostUri = uri +  "&proto=6&act=1";
        this.mOptions = options;
        mReConnectNum.set(0);
        mEvents = events;

        LogUtils.d(TAG, "rtcmessage create mHostUri:" + mHostUri);

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void connect() {
        if (TextUtils.isEmpty(mHostUri)) {
            return;
        }

        // The connection object is created lazily and reused until innerDisconnect clears it;
        // after that, the next connect builds a fresh one.
        if (webSocketConnection == null) {
            webSocketConnection = new WebSocketConnection("rtcmessage", mContext);
        }

        // When a connection is already open, no new socket is started, and the listener is told
        // again, on the handler thread, that it is connected.
        if (webSocketConnection.isConnected()) {

            // 连接已建立
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mEvents != null) {
                            mEvents.onWebSocketConnected();
                        }
                    }
                });
            }
            mIsDisconnected = false;
            return;
        }

        WebSocketOptions webSocketOptions = new WebSocketOptions();
        webSocketOptions.setAutoPingInterval(PING_INTERVAL);
        webSocketOptions.setAutoPingTimeout(PING_INTERVAL);
        webSocketOptions.setAutoPingTimeoutCountMax(PING_TIME_OUT_COUNT_MAX);
        setTLSEnabledProtocols(webSocketOptions);

        // A failed connect is logged and reported to the caller as a connect error.
        try {
            webSocketConnection.connect(mHostUri, webSocketHandler, webSocketOptions);
        } catch (WebSocketException e) {
            LogUtils.d(TAG, " rtcmessage connect error = " + e.getMessage());
            e.printStackTrace();
            if (mEvents != null) {
                mEvents.onWebSocketConnectStatus("RTC Signal WebSocket connect error");
            }
            return;
        }

        // Cleared only after connect returns without throwing, which lets onClose schedule retries
        // for code 2 again.
        mIsDisconnected = false;

        LogUtils.d(TAG, "rtcmessage connect to " + mHostUri);

        if (mEvents != null) {
            mEvents.onWebSocketConnectStatus("RTC Signal WebSocket connecting");
        }
    }


    @Override
    public void disconnect() {
        LogUtils.d(TAG, "rtcmessage disconnect " + mHostUri);
        innerDisconnect();
    }

    @Override
    public void sendMessage(String message) {
        // Messages are dropped without notice when no connection is open, and the lock keeps
        // innerDisconnect from clearing the field during a send.
        synchronized (this) {
            if (webSocketConnection != null && webSocketConnection.isConnected()) {
                LogUtils.d(TAG, "rtcmessage sendMessage " + message);
                webSocketConnection.sendMessage(message);
            }
        }
    }

    private void setTLSEnabledProtocols(WebSocketOptions webSocketOptions) {
    }


    void innerConnect() {
        LogUtils.d(TAG, "rtcmessage innerConnect");
        connect();
    }

    private void innerDisconnect() {
        LogUtils.d(TAG, "rtcmessage innerDisconnect");

        // Drops pending reconnects and any queued open or message deliveries so that they don't
        // fire after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacks(mReConnectRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }

        // Set before the cut-off, so any code-2 close that arrives afterwards is ignored instead
        // of retried.
        mIsDisconnected = true;
        synchronized (this) {
            if (webSocketConnection != null) {
                LogUtils.d(TAG, "rtcmessage cutOff");
                webSocketConnection.cutOff(false);
                LogUtils.d(TAG, "rtcmessage cutOff end");
                webSocketConnection = null;
            }
        }
        // The listener receives code 0 on every teardown, including the one done at the start of
        // each reconnect attempt.
        if (mEvents != null) {
            mEvents.onWebSocketDisconnected(0);
        }
    }

    public void release() {
        LogUtils.d(TAG, "rtcmessage release");
        innerDisconnect();
        // Cleared only after innerDisconnect, so the listener still gets its disconnect callback.
        mEvents = null;

        if (mHandlerThread != null) {
            try {
                // quitSafely lets messages that are already due run before the looper stops. The
                // references are then dropped, so later open, message and close events reach no
                // listener.
                mHandlerThread.quitSafely();
            } catch (Exception e) {
                LogUtils.e(TAG, "release HandlerThread error: " + e.getMessage());
            }
        }

        this.mHandlerThread = null;
        this.mHandler = null;
        mContext = null;
    }

    private WebSocketConnectionHandler webSocketHandler = new WebSocketConnectionHandler() {
        @Override
        public void onOpen() {
            // A successful open after retries cancels any pending retry and resets the counter, so
            // a later drop gets the full retry budget again.
            if (mReConnectNum.get() > 0) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.removeCallbacks(mReConnectRunnable);
                }
                mReConnectNum.set(0);
            }
            LogUtils.i(TAG, "onOpen:" + mReConnectNum.get());
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mEvents != null) {
                            mEvents.onWebSocketConnected();
                        }
                    }
                });
            }

        }

        @Override
        public void onMessage(final String payload) {
            LogUtils.d(TAG, "rtc message onMessage " + payload);
            // Posting keeps the payloads in arrival order on the handler thread.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mEvents != null) {
                            mEvents.onWebSocketRecvMessage(payload);
                        }
                    }
                });
            }
        }

        @Override
        public void onClose(int code, String reason) {
            // Code 2 triggers a retry unless disconnect was called, while any other code is
            // passed straight to the listener.
            // With the default count of 2, two reconnects are made before "connect error" is
            // reported and the count is reset.
            if (code == 2) {
                if (mIsDisconnected) {
                    return;
                }
                if (mReConnectNum.get() >= mOptions.mReConnectCount) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mReConnectRunnable);
                    }

                    if (mEvents != null) {
                        mEvents.onWebSocketConnectStatus("RTC Signal WebSocket connect error");
                    }
                    mReConnectNum.set(0);
                } else {
                    if (mHandler != null) {
                        // Posted rather than run inline, so the retry runs on the handler thread
                        // after mReConnectDelay.
                        mHandler.postDelayed(mReConnectRunnable, mOptions.mReConnectDelay);
                    }
                }
            } else {
                if (mEvents != null) {
                    // Unlike onOpen and onMessage, this reaches the listener on the thread that
                    // calls onClose, not through mHandler.
                    mEvents.onWebSocketDisconnected(code);
                }
            }
        }
    };

    private Runnable mReConnectRunnable = new Runnable() {

        @Override
        public void run() {
            // Each attempt first tears down the old connection, which reports code 0 to the
            // listener, then opens a new one, and only then counts itself; onClose reads that
            // count when the next code-2 close arrives.
            RtcWebSocketClient.this.innerDisconnect();
            RtcWebSocketClient.this.innerConnect();
            mReConnectNum.incrementAndGet();
            if (mEvents != null) {
                mEvents.onWebSocketConnectStatus("RTC Signal WebSocket reconnecting");
            }
        }
    };

    /**
     * Retry settings for the client; onClose reads mReConnectCount and mReConnectDelay.
     */
    public static class RtcWebSocketConnectOptions {
        public int mReConnectCount = 2;
        /**
         * In milliseconds, because it is passed to Handler.postDelayed.
         */
        public int mReConnectDelay = 1500;

        public int mReHandShakeCount = 2;
        public int mReHandShakeDelay = 1000;
        public int mHeartBeatDelay = 1500;
    }
}
