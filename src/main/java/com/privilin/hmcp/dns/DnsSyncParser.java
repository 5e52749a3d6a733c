/*
 * Resolves host names to addresses for callers that wait for the answer. For each host missing
 * from the shared cache, it starts a background thread that calls InetAddress.getAllByName and
 * stores the IPv4 and IPv6 results in the DnsCache. Meanwhile the caller polls the cache every
 * mCheckInterval until every host is found or mGetTimeOut passes. Hosts still unresolved come back
 * as their own names, and a disabled manager or any exception returns the inputs unchanged.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DnsSyncParser extends DnsParser
{
    private static final String TAG = "DnsSyncParser";

    /**
     * A result whose size differs from the input is recorded as an event, and the original list is
     * returned.
     */
    public List<String> getHostAddressListSync(List<String> hosts)
    {
        try
        {
            if(!DnsManager.getInstance().dnsFunctionEnabled())
            {
                return hosts;
            }

            List<String> rList = getHostAddress(hosts);
            if(rList.size() != hosts.size())
            {
                CountlyUtil.recordEvent("12513", String.format(Locale.US,"getHostAddress bad ret: %s, %s", hosts, rList));
                return hosts;
            }
            return rList;
        }
        catch (Exception e)
        {
            uploadException("getHostAddressListSync", e);
            return hosts;
        }
    }

    /**
     * Wraps the single host in a one-element list so it shares the cache lookup, polling and
     * fallback of getHostAddress.
     */
    public String getHostAddressSync(String host)
    {
        try
        {
            if(!DnsManager.getInstance().dnsFunctionEnabled())
            {
                return host;
            }

            List<String> pList = new ArrayList<>();
            pList.add(host);

            List<String> rList = getHostAddress(pList);
            if(rList.size() != pList.size())
            {
                CountlyUtil.recordEvent("12513", URLEncoder.encode(String.format(Locale.US,"getHostAddress bad ret: %s, %s", host, rList)));

                return host;
            }
            return rList.get(0);
        }
        catch (Exception e)
        {
            uploadException("getHostAddressSync", e);
            return host;
        }
    }

    private List<String> getHostAddress(List<String> hosts)
    {
        LogUtils.ifmt(TAG, "getHostAddress start for hosts: %s, isInMainThread: %s", hosts, Utils.isInMainThread());

        {
            CountlyUtil.recordEvent("12502",
                    URLEncoder.encode(String.format("hosts: %s, isInMainThread: %s", hosts.toString(), Utils.isInMainThread())));
        }

        // Ensures that a host repeated in the list starts only one resolver thread per call.
        Set<String> reslovedSet = new HashSet<>();
        {
            boolean isAllResolved = true;
            long startTime = System.currentTimeMillis();

            List<String> resultList = new ArrayList<>();
            // First pass: fills resultList from the cache, with a null placeholder for each miss
            // so that indexes keep matching hosts.
            for(int i = 0; i < hosts.size(); i++)
            {
                String host = hosts.get(i);
                List<String> ipList = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
                if(null == ipList || ipList.size() == 0)
                {
                    resultList.add(null);

                    isAllResolved = false;
                    if(!reslovedSet.contains(host))
                    {
                        reslovedSet.add(host);
                        resolveHost(host);
                    }
                }
                else
                {
                    resultList.add(ipList.get(0));
                }
            }

            // Example: with the defaults of 2000 ms and 500 ms, the cache is rechecked at about
            // 500, 1000, 1500 and 2000 ms. The timeout is tested before each sleep, so the last
            // sleep can overrun it by up to one interval.
            if(!isAllResolved)
            {
                while ((startTime + DnsManager.mGetTimeOut) > System.currentTimeMillis())
                {
                    sleepInterval(DnsManager.mCheckInterval);

                    isAllResolved = true;
                    for(int i = 0; i < hosts.size(); i++)
                    {
                        String host = hosts.get(i);
                        List<String> ipList = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
                        if(null == ipList || ipList.size() == 0)
                        {
                            // A slot filled in an earlier pass stays counted as resolved even if
                            // the cache has since lost that host, and it keeps the earlier
                            // address.
                            if(resultList.get(i) == null)
                            {
                                isAllResolved = false;
                            }
                        }
                        else
                        {
                            // Takes the first cached address, refreshed on every pass.
                            resultList.set(i, ipList.get(0));
                        }
                    }

                    if(isAllResolved)
                    {
                        break;
                    }
                }
            }

            long usedTime = System.currentTimeMillis() - startTime;

            // Final pass: each unresolved slot falls back to the host name. Each slot is then
            // recorded as an event by outcome: host fallback, non-IPv4 address or IPv4 address.
            for(int i = 0; i < hosts.size(); i++)
            {
                String host = hosts.get(i);

                if(TextUtils.isEmpty(resultList.get(i)))
                {
                    resultList.set(i, host);
                    CountlyUtil.recordEvent("12505", URLEncoder.encode(String.format(Locale.US,"host: %s, usedTime: %d", host, usedTime)));
                }
                else if(!Utils.isIpv4Address(resultList.get(i)))
                {
                    CountlyUtil.recordEvent("12504", URLEncoder.encode(String.format(Locale.US,"host: %s -> ip: %s, usedTime: %d", host, resultList.get(i), usedTime)));
                }
                else
                {
                    String getIPV4Data = String.format(Locale.US,"host: %s -> ip: %s, usedTime: %d", host, resultList.get(i), usedTime);
                    CountlyUtil.recordEvent("12503", getIPV4Data);
                }
            }

            LogUtils.ifmt(TAG, "getHostAddress DONE for hosts: %s, resultList: %s, usedTime: %d", hosts, resultList, usedTime);
            return resultList;
        }
    }

    /**
     * Each lookup runs on its own new thread, so a slow system resolver does not hold the caller
     * past the polling timeout. An exception such as UnknownHostException is reported, and the
     * cache stays empty for that host.
     */
    private void resolveHost(String host)
    {
        new Thread(() -> {
            try
            {
                doResloveHost(host);
            }
            catch (Exception e)
            {
                uploadException(String.format(Locale.US,"resolveHost %s", host), e);
            }
        }).start();
    }

    private void doResloveHost(String host) throws UnknownHostException
    {
        LogUtils.ifmt(TAG, "doResloveHost start for host: %s", host);
        CountlyUtil.recordEvent("12506", host);
        long startTime = System.currentTimeMillis();

        ArrayList<String> addrV4List = new ArrayList<>();
        ArrayList<String> addrV6List = new ArrayList<>();

        // Splits the addresses by family; the first entry of each list becomes the address
        // reported in the event.
        for (InetAddress addr : InetAddress.getAllByName(host))
        {
            if (addr instanceof Inet4Address)
            {
                addrV4List.add(addr.getHostAddress());
            }
            else if (addr instanceof Inet6Address)
            {
                addrV6List.add(addr.getHostAddress());
            }
        }

        String ipv4 = "";
        String ipv6 = "";
        // Both families are written under this parser's lock, so two resolver threads do not
        // interleave their cache writes.
        synchronized (DnsSyncParser.this)
        {
            if(addrV4List.size() > 0)
            {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, addrV4List);
                ipv4 = addrV4List.get(0);
            }

            if(addrV6List.size() > 0)
            {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, addrV6List);
                ipv6 = addrV6List.get(0);
            }
        }

        long usedTime = System.currentTimeMillis() - startTime;
        CountlyUtil.recordEvent("12507",
                URLEncoder.encode(String.format(Locale.US,"host: %s, ipv4Address: %s, ipv6: %s, usedTime: %d", host, ipv4, ipv6, usedTime)));

        CountlyUtil.recordEvent("12507", String.format(Locale.US,"host: %s, ipv4: %s, ipv6: %s, usedTime: %d", host, ipv4, ipv6, usedTime));
        LogUtils.ifmt(TAG, "doResloveHost done host: %s, ipv4: %s, ipv6: %s, usedTime: %d", host, ipv4, ipv6, usedTime);
    }

    /**
     * An interrupt or other exception during the sleep is caught and reported, and polling carries
     * on.
     */
    private void sleepInterval(long miliSecond)
    {
        try
        {
            Thread.sleep(miliSecond);
        }
        catch (Exception e)
        {
            uploadException("DnsMainThread sleep", e);
        }
    }
}
