package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

/**
 * 传感器精度变化上报
 */
public class HmSensorAccuracyReportInfo extends ReportInfo {
    public int sensorType;
    public int accuracy;

    public HmSensorAccuracyReportInfo(int sensorType, int accuracy) {
        this.sensorType = sensorType;
        this.accuracy = accuracy;
    }
}
