package com.privilin.hmcp.business.sensor.bean;

import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;

/**
 * 一种传感器的本地状态：发送周期、上次发送与上报的时间、待上报的数据
 */
public class HmSensorLocalData {
    public int sendPeriodMs;
    public long timeStamp;
    public long reportTimeStamp;
    public HmSensorDataReportInfo report;

    public HmSensorLocalData(int sendPeriodMs, HmSensorDataReportInfo report) {
        this.sendPeriodMs = sendPeriodMs;
        this.report = report;
    }
}
