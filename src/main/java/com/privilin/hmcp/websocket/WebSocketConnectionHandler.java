package com.privilin.hmcp.websocket;

/**
 * websocket 事件回调，默认不处理；回调在主线程
 */
public class WebSocketConnectionHandler {
    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onMessage(String payload) {
    }

    public void onMessage(byte[] payload, boolean isBinary) {
    }
}
