package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一段时间内采集到的传感器数据
 */
public class HmSensorDataReportInfo extends ReportInfo {
    public int type;
    public List<InnerData> data = new ArrayList<>();

    public static class InnerData {
        public long timestamp;
        public float[] value;
    }
}
