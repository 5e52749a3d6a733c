package com.media.atkit.listeners;

/**
 * 播放器回调：状态以 {"status":..,"data":..} 的 JSON 文本给出
 */
public interface AnTongPlayerListener {
    void privilioPlayerStatusCallback(String callback);

    void onPlayerError(int errorCode, String errorInfo);
}
