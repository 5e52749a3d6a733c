package com.privilin.hmcp.beans;

/**
 * 云端消息内容
 */
public class MessagePayload {
    public int code;
    public String uid;
    public String description;
}
