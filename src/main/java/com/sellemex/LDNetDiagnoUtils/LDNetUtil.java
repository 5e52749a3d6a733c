package com.sellemex.LDNetDiagnoUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络诊断的公共工具：域名解析
 */
public class LDNetUtil {

    /**
     * 解析域名，返回 "remoteInet"（InetAddress[]，解析失败为 null）与 "useTime"（耗时毫秒）
     */
    public static Map<String, Object> getDomainIp(String domain) {
        Map<String, Object> map = new HashMap<>();
        long start = System.currentTimeMillis();
        InetAddress[] remoteInet = null;
        try {
            remoteInet = InetAddress.getAllByName(domain);
        } catch (UnknownHostException e) {
            // 解析失败时 remoteInet 为 null
        }
        map.put("remoteInet", remoteInet);
        map.put("useTime", String.valueOf(System.currentTimeMillis() - start));
        return map;
    }
}
