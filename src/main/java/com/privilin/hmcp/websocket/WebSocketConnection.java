package com.privilin.hmcp.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 一条 websocket 连接（基于 Java-WebSocket），事件回到主线程交给 WebSocketConnectionHandler
 */
public class WebSocketConnection {
    private static final String TAG = "WebSocketConnection";
    private final String mName;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebSocketClient mClient;
    private String mTag;
    private boolean mReconnected;

    public WebSocketConnection(String name, Context context) {
        mName = name;
    }

    public void connect(String wsUri, WebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        connect(wsUri, null, handler, options, null);
    }

    public void connect(String wsUri, String[] subProtocols, final WebSocketConnectionHandler handler,
                        WebSocketOptions options, Map<String, String> headers) throws WebSocketException {
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (Exception e) {
            throw new WebSocketException("invalid websocket uri: " + wsUri);
        }
        List<IProtocol> protocols = new ArrayList<>();
        if (subProtocols != null) {
            for (String protocol : subProtocols) {
                protocols.add(new Protocol(protocol));
            }
        }
        protocols.add(new Protocol(""));
        Draft_6455 draft = new Draft_6455(Collections.<IExtension>emptyList(), protocols);
        int connectTimeout = options == null ? 0 : options.getSocketConnectTimeout();
        mClient = new WebSocketClient(uri, draft, headers, connectTimeout) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                LogUtils.d(TAG, mName + " onOpen " + mTag);
                mMainHandler.post(handler::onOpen);
            }

            @Override
            public void onMessage(final String message) {
                mMainHandler.post(() -> handler.onMessage(message));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                final byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                mMainHandler.post(() -> handler.onMessage(payload, true));
            }

            @Override
            public void onClose(final int code, final String reason, boolean remote) {
                LogUtils.d(TAG, mName + " onClose " + code + " " + reason);
                mMainHandler.post(() -> handler.onClose(code, reason));
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(TAG, mName + " onError " + ex);
            }
        };
        if (options != null && options.getAutoPingInterval() > 0) {
            mClient.setConnectionLostTimeout(Math.max(1, options.getAutoPingInterval() / 1000));
        }
        mClient.connect();
    }

    public boolean isConnected() {
        return mClient != null && mClient.isOpen();
    }

    public void sendMessage(String payload) {
        if (isConnected()) {
            mClient.send(payload);
        }
    }

    public void sendMessage(byte[] payload) {
        if (isConnected()) {
            mClient.send(payload);
        }
    }

    public void cutOff() {
        cutOff(true);
    }

    /**
     * 主动断开；reconnect 为 false 时之后不再自动重连
     */
    public void cutOff(boolean reconnect) {
        mReconnected = reconnect;
        if (mClient != null) {
            mClient.close();
        }
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setReconnected(boolean reconnected) {
        mReconnected = reconnected;
    }
}
