package com.privilin.hmcp.business.display.ws;

/**
 * 云端对屏幕方向消息的回复
 */
public class HmScreenOrientationResult {
    public String type;
    public int code;
    public String message;
}
