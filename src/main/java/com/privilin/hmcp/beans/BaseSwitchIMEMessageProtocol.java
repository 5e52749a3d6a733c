package com.privilin.hmcp.beans;

/**
 * 输入法切换相关 websocket 消息的公共字段
 */
public class BaseSwitchIMEMessageProtocol {
    public String type;
    public String event;
    public String code;
    public String message;
    public String payload;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
