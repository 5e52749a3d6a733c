package com.privilin.hmcp.business.sensor.bean.ws;

/**
 * 云端的传感器指令：cmd 1 开始采集，其它为停止
 */
public class HmSensorReceivedMsg {
    public int cmd;
    public int sensorType;
    public int samplingPeriodUs;
    public int sendPeriodMs;
}
