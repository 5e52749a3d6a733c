package com.privilin.hmcp.beans;

/**
 * 服务已停止消息的负载，data.endTimeText 填进"已停止"提示
 */
public class StopServicePayload {
    public Data data;

    public static class Data {
        public String endTimeText;
    }
}
