package com.privilin.hmcp.beans;

/**
 * websocket 消息：data 为消息体，由子类校验
 */
public abstract class BaseWsMessage<T> {
    public T data;

    public abstract boolean dataIsValid();
}
