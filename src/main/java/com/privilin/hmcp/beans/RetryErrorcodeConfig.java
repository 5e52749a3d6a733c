package com.privilin.hmcp.beans;

import java.util.List;

/**
 * 按接口号与业务错误码配置的重试：命中时延迟 retryDelayTime 秒重发，最多 retryMaxTimes 次
 */
public class RetryErrorcodeConfig {
    public static List<RetryErrorcodeBean> requestRetryConfigList;

    public static class RetryErrorcodeBean {
        public int actionId;
        public String errorCode;
        public int retryMaxTimes;
        public int retryDelayTime;
        public int currentRetryTimes;
    }
}
