package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 播放出错上报的公共字段
 */
public class ReportBaseError implements Serializable {
    public String errorCode;
    public String errorMsg;

    public ReportBaseError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
