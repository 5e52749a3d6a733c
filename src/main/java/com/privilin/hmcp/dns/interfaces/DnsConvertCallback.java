package com.privilin.hmcp.dns.interfaces;

/**
 * 音视频地址里的域名换成 IP 之后回调
 */
public interface DnsConvertCallback {
    void convertFinish();
}
