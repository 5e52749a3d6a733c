package com.privilin.hmcp.listeners;

/**
 * 推流状态：远端编码变化、画面冻结
 */
public interface StreamingCallback {
    void onRemoteVideoEncodeChange(String codecName, int fps, int width, int height);

    void onFreeze();
}
