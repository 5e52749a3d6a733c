package com.privilin.hmcp.beans;

/**
 * 申请/停止保活（op41、op43）消息的 data：flag 为服务端是否同意
 */
public class KeepAlivePayload {
    public boolean flag;
}
