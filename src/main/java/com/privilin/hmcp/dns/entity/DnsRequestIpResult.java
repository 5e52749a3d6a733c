package com.privilin.hmcp.dns.entity;

import java.util.List;

/**
 * 服务端域名解析（307）的应答：每个域名一项，data 中 type 1 为 IPV4，2 为 IPV6
 */
public class DnsRequestIpResult {
    public int code;
    public String msg;
    public List<Result> result;

    public static class Result {
        public String host;
        public int code;
        public List<Data> data;

        public static class Data {
            public int type;
            public List<String> ip;
        }
    }
}
