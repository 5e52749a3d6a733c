package com.privilin.hmcp.dns.interfaces;

import java.util.Map;

/**
 * 异步解析结束（成功、超时或异常）后在主线程回调：域名 -> IP，未解析的域名仍映射为自身
 */
public interface DnsAsyncCallBack {
    void dnsAsyncCallback(Map<String, String> result);
}
