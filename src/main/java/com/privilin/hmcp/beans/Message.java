package com.privilin.hmcp.beans;

/**
 * WebSocket 消息：type 为消息类型，payload 为消息内容
 */
public class Message {
    public int type;
    public String payload;
}
