package com.privilin.hmcp.beans;

/**
 * 收到 SaaS 长连接消息的上报，payload 为 Base64
 */
public class ReportSaasWSMessage {
    public String type;
    public String operation;
    public String payload;

    public ReportSaasWSMessage(String type, String operation, String payload) {
        this.type = type;
        this.operation = operation;
        this.payload = payload;
    }
}
