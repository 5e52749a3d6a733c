package com.privilin.hmcp.listeners;

import com.privilin.hmcp.business.WebSocketManager;

/**
 * 观察某类 websocket 的状态与消息
 */
public interface WebSocketObserver {
    void onObserver(WebSocketManager.WebSocketType type, int status);

    void onMessage(WebSocketManager.WebSocketType type, String msg);
}
