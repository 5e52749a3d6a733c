/*
 * Keeps per-host address lists in two maps, one for IPv4 and one for IPv6. Every method except
 * toString is synchronized on the instance, so the ArrayList values are only changed under that
 * lock. A host's list is created on the first addIp call with a non-empty list, and removeIp drops
 * the host once its list becomes empty.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {

    /**
     * IPV4的缓存.
     */
    private final ConcurrentHashMap<String /* host */, ArrayList<String /* ipv4 */>> mIPV4Cache;
    /**
     * IPV6的缓存.
     */
    private final ConcurrentHashMap<String /* host */, ArrayList<String /* ipv6 */>> mIPV6Cache;

    public DnsCache() {
        mIPV4Cache = new ConcurrentHashMap<>();
        mIPV6Cache = new ConcurrentHashMap<>();
    }

    /**
     * @param ipType ip类型
     * @param host   如api.sample.example
     * @param ipList ip列表
     */
    public synchronized void addIp(final DnsManager.DnsIpType ipType, final String host, final List<String> ipList) {
        // Null or empty input adds nothing and creates no entry.
        if (TextUtils.isEmpty(host) || ipList == null || ipList.isEmpty()) {
            return;
        }

        ConcurrentHashMap<String, ArrayList<String>> cache = null;

        if (ipType == DnsManager.DnsIpType.IPV4) {
            cache = mIPV4Cache;
        } else if (ipType == DnsManager.DnsIpType.IPV6) {
            cache = mIPV6Cache;
        }

        ArrayList<String> listIpForHost = null;
        if (cache != null) {
            listIpForHost = cache.get(host);
        }
        //如果原来为空则新建
        if (listIpForHost == null) {
            // The list is created before filtering, so a call whose addresses are all rejected
            // still leaves an empty list for the host.
            listIpForHost = new ArrayList<>();
            cache.put(host, listIpForHost);
        }

        // 过滤类型不符及重复的ip
        for (String ip : ipList) {
            if (ipType == DnsManager.DnsIpType.IPV4 && !Utils.isIpv4Address(ip)
                    || ipType == DnsManager.DnsIpType.IPV6 && !Utils.isIpv6Address(ip)
                    || listIpForHost.contains(ip)) {
                continue;
            }
            listIpForHost.add(ip);
        }
    }

    /**
     * 删除缓存的地址
     *
     * @param ipType ip类型
     * @param host   如api.sample.example
     * @param ip     需要删除的ip
     */
    public synchronized void removeIp(final DnsManager.DnsIpType ipType, final String host, final String ip) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
            return;
        }

        ConcurrentHashMap<String, ArrayList<String>> cache = null;

        if (ipType == DnsManager.DnsIpType.IPV4) {
            cache = mIPV4Cache;
        } else if (ipType == DnsManager.DnsIpType.IPV6) {
            cache = mIPV6Cache;
        }
        ArrayList<String> listForHost = null;
        if (cache != null) {
            listForHost = cache.get(host);
        }

        // Removing the host once its list is empty makes a later getIpListForHost return null
        // instead of an empty list.
        if (listForHost != null) {
            listForHost.remove(ip);
            if (listForHost.isEmpty()) {
                cache.remove(host);
            }
        }
    }

    /**
     * 获取host缓存的ip列表.
     *
     * @param host  如api.sample.example
     * @param ipType ip类型
     * @return 返回缓存的列表ip
     */
    public synchronized List<String> getIpListForHost(DnsManager.DnsIpType ipType, String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        ConcurrentHashMap<String, ArrayList<String>> cache = null;
        if (ipType == DnsManager.DnsIpType.IPV4) {
            cache = mIPV4Cache;
        } else if (ipType == DnsManager.DnsIpType.IPV6) {
            cache = mIPV6Cache;
        }
        if (cache != null) {
            // Returns the stored list itself, not a copy, so the caller sees later addIp and
            // removeIp changes. A host with no entry gives null.
            ArrayList<String> listIpForHost = cache.get(host);
            return listIpForHost;
        }
        return null;
    }

    /**
     * 删除所有缓存.
     */
    public synchronized void release() {
        if (mIPV4Cache != null) {
            mIPV4Cache.clear();
        }

        if (mIPV6Cache != null) {
            mIPV6Cache.clear();
        }
    }

    @Override
    public String toString() {
        return "DnsCache{" +
                "mIPV4Cache=" + mIPV4Cache +
                ", mIPV6Cache=" + mIPV6Cache +
                '}';
    }
}
