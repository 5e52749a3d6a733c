/*
 * Shared helpers for the DNS parsers: picking cached addresses for a host according to the
 * manager's IP preference, and reporting exceptions to the log and as an event.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.util.List;
import java.util.Locale;

public abstract class DnsParser
{
    private static final String TAG = "DnsParser";

    /**
     * Unless IPv4 is preferred, IPv6 is tried first, then IPv4, then IPv6 again, so either family
     * is returned when the other is empty. Returns null for a null cache or an empty host.
     */
    protected List<String> getIpFromCache(DnsCache cache, String host)
    {
        List<String>listIp = null;
        if(null != cache && !TextUtils.isEmpty(host))
        {
            if(!DnsManager.getInstance().isIPV4Priority())
            {
                listIp = cache.getIpListForHost(DnsManager.DnsIpType.IPV6, host);
                LogUtils.d(TAG, "getIpFromCache : isIPV4Priority() is false and choose IPV6,IPV6-listIp is " + (listIp != null && listIp.size() != 0 ? "not empty" : "empty"));
            }
            if(null == listIp || listIp.isEmpty())
            {
                listIp = cache.getIpListForHost(DnsManager.DnsIpType.IPV4, host);

                if(null == listIp || listIp.isEmpty())
                {
                    listIp = cache.getIpListForHost(DnsManager.DnsIpType.IPV6, host);
                }
            }
        }
        return listIp;
    }

    /**
     * A failure while formatting the trace is caught and only the original exception's text is
     * logged, so reporting does not throw to the caller.
     */
    protected void uploadException(String who, Exception e)
    {
        try
        {
            String data = String.format(Locale.US, "%s got Exception: %s", who, Utils.exceptionStackTrace(e));
            LogUtils.e(TAG, data);
            CountlyUtil.recordEvent("12513", data);
        }
        catch (Exception ex)
        {
            LogUtils.e(TAG, "uploadException got Exception: " + e.toString());
        }
    }
}
