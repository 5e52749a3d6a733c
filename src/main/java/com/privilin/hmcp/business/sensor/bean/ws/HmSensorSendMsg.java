package com.privilin.hmcp.business.sensor.bean.ws;

/**
 * 发给云端的一帧传感器数据
 */
public class HmSensorSendMsg {
    public int sensorType;
    public int accuracy;
    public float[] values;

    public HmSensorSendMsg(int sensorType, int accuracy, float[] values) {
        this.sensorType = sensorType;
        this.accuracy = accuracy;
        this.values = values;
    }
}
