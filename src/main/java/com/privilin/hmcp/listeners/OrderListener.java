package com.privilin.hmcp.listeners;

/**
 * 接收云端下发的指令消息
 */
public interface OrderListener {
    void onMessage(String message);
}
