package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * SaaS 接口响应的公共字段
 */
public class BaseResult implements Serializable {
    public int code;
    public String errorCode;
    public Integer clientIPType;
    public int retryRequestCount;
}
