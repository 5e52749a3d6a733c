package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

/**
 * 传感器启停上报：类型、采样周期（微秒）、发送周期（毫秒）、指令来源
 */
public class HmSensorActionReportInfo extends ReportInfo {
    public int sensorType;
    public int samplingPeriodUs;
    public int sendPeriodMs;
    public int from;

    public HmSensorActionReportInfo(int sensorType) {
        this.sensorType = sensorType;
    }

    public HmSensorActionReportInfo(int sensorType, int samplingPeriodUs, int sendPeriodMs) {
        this(sensorType);
        this.samplingPeriodUs = samplingPeriodUs;
        this.sendPeriodMs = sendPeriodMs;
    }

    public HmSensorActionReportInfo(int sensorType, int samplingPeriodUs, int sendPeriodMs, int from) {
        this(sensorType, samplingPeriodUs, sendPeriodMs);
        this.from = from;
    }
}
