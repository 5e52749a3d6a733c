package com.privilin.hmcp.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * SaaS 接口的请求体：接口号与加密后的业务数据；passwordKey 只在本地用于重试时解密/重新加密，不随请求发送
 */
public class PostJson implements Serializable {
    public Action action;
    public String data;
    @JSONField(serialize = false)
    public String passwordKey;

    public static class Action implements Serializable {
        public int actionId;
    }
}
