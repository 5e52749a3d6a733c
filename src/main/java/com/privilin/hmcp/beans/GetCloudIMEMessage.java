package com.privilin.hmcp.beans;

/**
 * 向云端查询当前输入法类型的消息；云端回复 payload {"imeType":"cloud_ime"|"local_ime"|"error"}
 */
public class GetCloudIMEMessage extends BaseSwitchIMEMessageProtocol {
    public GetCloudIMEMessage() {
        type = "ime";
        event = "get_ime_type";
    }

    @Override
    public String toString() {
        return "{\"type\":\"" + type + "\",\"event\":\"" + event + "\"}";
    }
}
