package com.privilin.hmcp.beans;

/**
 * 拿到流地址的上报
 */
public class ReportGetStreamSuc {
    public String streamInfo;
    public String streamType;

    public ReportGetStreamSuc(String streamInfo, String streamType) {
        this.streamInfo = streamInfo;
        this.streamType = streamType;
    }
}
