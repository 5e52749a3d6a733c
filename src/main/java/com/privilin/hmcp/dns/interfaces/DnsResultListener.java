package com.privilin.hmcp.dns.interfaces;

import java.util.Map;

/**
 * 一轮解析（缓存、系统解析、307）结束时的回调
 */
public interface DnsResultListener {
    void dnsAsyncResult(Map<String, String> result);
}
