package com.privilin.hmcp.business;

import com.privilin.hmcp.listeners.WebSocketObserver;

/**
 * SDK 使用的 websocket 通道：SaaS 接入、云端实例、文件上传
 */
public interface IWebSocket {
    boolean isConnect(WebSocketManager.WebSocketType type);

    boolean sendTextMessage(WebSocketManager.WebSocketType type, String message);

    boolean sendBinaryMessage(WebSocketManager.WebSocketType type, byte[] buffer);

    void connect2Upload(String url, WebSocketManager.SimpleTransmissionConnectionHandler handler);

    void disconnect2Upload();

    void addObserver(WebSocketManager.WebSocketType type, WebSocketObserver observer);

    void removeObserver(WebSocketManager.WebSocketType type, WebSocketObserver observer);
}
