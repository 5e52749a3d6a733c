package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;

/**
 * 把输入消息发往云端实例的一条通道（websocket 或 RTC 数据通道）
 */
public interface IHMInputSender {
    boolean sendMessage(String msg, boolean isDiscardable);

    void connect();

    void disConnected();

    boolean isConnected();

    void setConfig(HMInputConfig config);

    void setCallback(HMInputCallback callback);
}
