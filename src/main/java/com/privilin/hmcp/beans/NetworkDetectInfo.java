package com.privilin.hmcp.beans;

import com.alibaba.fastjson.JSON;

/**
 * 网络检测（telnet / traceroute）结果的上报内容
 */
public class NetworkDetectInfo {
    public String host;
    public int port;
    public String telNetLog;
    public String traceRouteLog;
    public String cid;
    public String uid;
    public String clientTransId;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
