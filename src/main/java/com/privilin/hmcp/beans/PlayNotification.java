package com.privilin.hmcp.beans;

/**
 * 播放通道上来的通用消息：type 为消息编号（0 表示无编号），value 为数值，data/payload 为附带内容
 */
public class PlayNotification {
    public int type;
    public long value;
    private byte[] data;
    private Object payload;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
