package com.privilin.hmcp.websocket.types;

/**
 * websocket 连接参数（毫秒）
 */
public class WebSocketOptions {
    private int mAutoPingInterval;
    private int mAutoPingTimeout;
    private int mAutoPingTimeoutCountMax;
    private int mSocketConnectTimeout;

    public void setAutoPingInterval(int autoPingInterval) {
        mAutoPingInterval = autoPingInterval;
    }

    public int getAutoPingInterval() {
        return mAutoPingInterval;
    }

    public void setAutoPingTimeout(int autoPingTimeout) {
        mAutoPingTimeout = autoPingTimeout;
    }

    public void setAutoPingTimeoutCountMax(int autoPingTimeoutCountMax) {
        mAutoPingTimeoutCountMax = autoPingTimeoutCountMax;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        mSocketConnectTimeout = socketConnectTimeout;
    }

    public int getSocketConnectTimeout() {
        return mSocketConnectTimeout;
    }

    /**
     * TLS 协议沿用系统默认，不另设（同 RtcWebSocketClient 的 setTLSEnabledProtocols）
     */
    public void setTLSEnabledProtocols(WebSocketOptions webSocketOptions) {
    }
}
