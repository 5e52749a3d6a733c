package com.privilin.hmcp.listeners;

/**
 * 推流模型（RTC / RTMP）
 */
public interface IStreamModel extends IBaseStreamModel {
    void stop();

    void replay();
}
