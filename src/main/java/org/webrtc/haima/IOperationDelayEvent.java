package org.webrtc.haima;

/**
 * 操作延迟（输入到画面响应）的测量结果
 */
public interface IOperationDelayEvent {
    void onOperationDelayCallback(long delayMs);
}
