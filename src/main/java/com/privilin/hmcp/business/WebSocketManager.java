package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理 SDK 的各条 websocket：SaaS 接入（TYPE_ACCESS）、云端实例服务（TYPE_INSTANCE_WS_SERVER）、
 * 文件上传（TYPE_UPLOAD）。消息与状态分发给按类型注册的观察者。
 */
public class WebSocketManager implements IWebSocket {
    private static final String TAG = "WebSocketManager";
    /** 观察者收到的状态：已连接 / 已断开 */
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_DISCONNECTED = 0;

    private final Context mContext;
    private final Map<WebSocketType, WebSocketConnection> mConnections = new EnumMap<>(WebSocketType.class);
    private final Map<WebSocketType, List<WebSocketObserver>> mObservers = new EnumMap<>(WebSocketType.class);
    /** 本次开流的步骤记录，播放视图初始化时交给本类 */
    private CloudPlayInfo mCloudPlayInfo;

    public enum WebSocketType {
        TYPE_ACCESS,
        TYPE_INSTANCE_WS_SERVER,
        TYPE_UPLOAD
    }

    /**
     * 上传通道的回调
     */
    public static class SimpleTransmissionConnectionHandler {
        public void onConnect(boolean isReconnect) {
        }

        public void onMessage(String payload) {
        }

        public void onMessage(byte[] payload, boolean isBinary) {
        }

        public void onHeartBeatSuccess() {
        }

        public void onDisconnect(int code, String reason, boolean showPrompt) {
        }
    }

    public WebSocketManager(Context context) {
        mContext = context.getApplicationContext();
        for (WebSocketType type : WebSocketType.values()) {
            mObservers.put(type, new CopyOnWriteArrayList<WebSocketObserver>());
        }
    }

    public void setCloudPlayInfo(CloudPlayInfo cloudPlayInfo) {
        mCloudPlayInfo = cloudPlayInfo;
    }

    @Override
    public boolean isConnect(WebSocketType type) {
        WebSocketConnection connection = mConnections.get(type);
        return connection != null && connection.isConnected();
    }

    @Override
    public boolean sendTextMessage(WebSocketType type, String message) {
        LogUtils.d(TAG, "sendTextMessage " + type + ":" + message);
        if (!isConnect(type)) {
            return false;
        }
        mConnections.get(type).sendMessage(message);
        return true;
    }

    @Override
    public boolean sendBinaryMessage(WebSocketType type, byte[] buffer) {
        if (!isConnect(type)) {
            return false;
        }
        mConnections.get(type).sendMessage(buffer);
        return true;
    }

    @Override
    public void connect2Upload(String url, final SimpleTransmissionConnectionHandler handler) {
        disconnect2Upload();
        WebSocketConnection connection = new WebSocketConnection("upload", mContext);
        mConnections.put(WebSocketType.TYPE_UPLOAD, connection);
        try {
            connection.connect(url, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    handler.onConnect(false);
                    notifyStatus(WebSocketType.TYPE_UPLOAD, STATUS_CONNECTED);
                }

                @Override
                public void onClose(int code, String reason) {
                    handler.onDisconnect(code, reason, false);
                    notifyStatus(WebSocketType.TYPE_UPLOAD, STATUS_DISCONNECTED);
                }

                @Override
                public void onMessage(String payload) {
                    handler.onMessage(payload);
                    for (WebSocketObserver observer : mObservers.get(WebSocketType.TYPE_UPLOAD)) {
                        observer.onMessage(WebSocketType.TYPE_UPLOAD, payload);
                    }
                }

                @Override
                public void onMessage(byte[] payload, boolean isBinary) {
                    handler.onMessage(payload, isBinary);
                }
            }, new WebSocketOptions());
        } catch (Exception e) {
            LogUtils.e(TAG, "connect2Upload failed: " + e);
            handler.onDisconnect(-1, e.getMessage(), false);
        }
    }

    @Override
    public void disconnect2Upload() {
        WebSocketConnection connection = mConnections.remove(WebSocketType.TYPE_UPLOAD);
        if (connection != null) {
            connection.cutOff(false);
        }
    }

    /**
     * 连上 type 类的通道；消息与连接状态交给该类的观察者
     */
    public void connect(final WebSocketType type, String url) {
        disconnect(type);
        WebSocketConnection connection = new WebSocketConnection(type.name(), mContext);
        mConnections.put(type, connection);
        try {
            connection.connect(url, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    notifyStatus(type, STATUS_CONNECTED);
                }

                @Override
                public void onClose(int code, String reason) {
                    notifyStatus(type, STATUS_DISCONNECTED);
                }

                @Override
                public void onMessage(String payload) {
                    for (WebSocketObserver observer : mObservers.get(type)) {
                        observer.onMessage(type, payload);
                    }
                }
            }, new WebSocketOptions());
        } catch (Exception e) {
            LogUtils.e(TAG, "connect " + type + " failed: " + e);
            mConnections.remove(type);
            notifyStatus(type, STATUS_DISCONNECTED);
        }
    }

    public void disconnect(WebSocketType type) {
        WebSocketConnection connection = mConnections.remove(type);
        if (connection != null) {
            connection.cutOff(false);
        }
    }

    @Override
    public void addObserver(WebSocketType type, WebSocketObserver observer) {
        if (observer != null && !mObservers.get(type).contains(observer)) {
            mObservers.get(type).add(observer);
        }
    }

    @Override
    public void removeObserver(WebSocketType type, WebSocketObserver observer) {
        mObservers.get(type).remove(observer);
    }

    private void notifyStatus(WebSocketType type, int status) {
        for (WebSocketObserver observer : mObservers.get(type)) {
            observer.onObserver(type, status);
        }
    }
}
