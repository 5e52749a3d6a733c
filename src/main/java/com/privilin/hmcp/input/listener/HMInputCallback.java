package com.privilin.hmcp.input.listener;

/**
 * 输入通道的连接、时钟差与文本消息回调
 */
public interface HMInputCallback {
    void onFirstDiffClockSuccess(long clockDiffTime);

    void onClockDiffChange(long clockDiffTime, int pingPongTime);

    void onConnect(boolean isReConnect);

    void onDisconnect(int code, String reason, boolean connectionLost);

    void onTextMessage(String payload);

    void onHeartBeatSuccess();
}
