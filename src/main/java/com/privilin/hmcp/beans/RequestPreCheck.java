package com.privilin.hmcp.beans;

/**
 * 发请求前的检查结果：requestAllow 为 false 时不发
 */
public class RequestPreCheck {
    public boolean requestAllow;
    public String reason;

    public RequestPreCheck(boolean requestAllow, String reason) {
        this.requestAllow = requestAllow;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "RequestPreCheck{requestAllow=" + requestAllow + ", reason='" + reason + "'}";
    }
}
