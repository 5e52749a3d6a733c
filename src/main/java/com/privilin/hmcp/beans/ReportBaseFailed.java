package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 请求失败上报的公共字段
 */
public class ReportBaseFailed implements Serializable {
    public String errorCode;
    public String errorMsg;
    public int httpStatusCode;
    public String httpMsg;
    public int timeoutMS;
    public String eventDataVer;
    public int retryRequestCount;

    public ReportBaseFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
        this.httpMsg = httpMsg;
        this.timeoutMS = timeoutMS;
    }
}
