package com.privilin.hmcp.business;

import com.privilin.hmcp.listeners.OnVolleyListener;

import java.io.Serializable;

/**
 * SaaS 接口请求：地址、响应是否直接解析（不解密）、停止播放后丢弃响应
 */
public interface IHmcpHttp {
    void clear();

    void setURL(String url);

    void setResponseFlag(boolean flag);

    void postRequest(String requestTag, Serializable postJson, Class clazz, OnVolleyListener listener);

    void setIsStop(boolean isStop);
}
