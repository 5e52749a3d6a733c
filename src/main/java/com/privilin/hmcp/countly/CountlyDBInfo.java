package com.privilin.hmcp.countly;

/**
 * 落盘缓存的一条打点事件
 */
public class CountlyDBInfo {
    public String eventId;
    public String timeStamp;
    public String json;
}
