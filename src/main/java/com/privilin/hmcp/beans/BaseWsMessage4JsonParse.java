package com.privilin.hmcp.beans;

/**
 * 供 fastjson 按泛型解析的 websocket 消息
 */
public class BaseWsMessage4JsonParse<T> {
    public T data;
}
