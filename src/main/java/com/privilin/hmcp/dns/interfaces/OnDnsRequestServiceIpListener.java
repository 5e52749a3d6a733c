package com.privilin.hmcp.dns.interfaces;

import com.privilin.hmcp.dns.entity.DnsRequestIpResult;

import java.util.List;

/**
 * 服务端域名解析（307）请求的回调
 */
public interface OnDnsRequestServiceIpListener {
    void dnsRequestIpResult(List<DnsRequestIpResult.Result> resultList);

    void dnsRequestIpError(String errorCode, String errorMsg);
}
