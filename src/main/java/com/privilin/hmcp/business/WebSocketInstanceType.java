package com.privilin.hmcp.business;

/**
 * SDK 持有的 websocket 连接种类
 */
public enum WebSocketInstanceType {
    SAAS,
    INPUT
}
