package com.privilin.hmcp.business.sensor.bean.ws;

/**
 * 传感器 websocket 消息外层：type、云端实例 cid、接入方 bid、消息 id mid
 */
public class HmSensorBaseMsg<T> {
    public String type;
    public String cid;
    public String bid;
    public String mid;
    public T data;

    public HmSensorBaseMsg() {
    }

    public HmSensorBaseMsg(String type, String cid, String bid) {
        this.type = type;
        this.cid = cid;
        this.bid = bid;
    }
}
