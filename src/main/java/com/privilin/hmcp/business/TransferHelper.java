package com.privilin.hmcp.business;

/**
 * 播放视图的传输代理
 */
public class TransferHelper {
    /**
     * 断开传输代理的连接；没有连接时什么也不做
     */
    public void disconnect() {
    }
}
