package com.privilin.hmcp.business.sensor;

/**
 * 传感器启动失败通知，info 为 JSON 描述
 */
public interface IHmSensorStatusListener {
    void onSensorFailure(String info);
}
