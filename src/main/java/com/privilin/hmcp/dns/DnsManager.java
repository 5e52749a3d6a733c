/*
 * Holds process-wide DNS settings and state, and routes host-name lookups to a synchronous or
 * asynchronous parser that share one DnsCache. Callers get the single instance through getInstance
 * and apply tuning through config. They call reset for each cloudId, which clears the cache, may
 * re-enable IPv6 and decides from a hash percentage whether lookups are enabled at all. When a
 * connection fails, networkFailed drops the failing address from the cache and, for a non-IPv4
 * address, turns IPv6 off until a later reset after mResetIpv6FlagTime. The sync parser reads the
 * static timeout and interval and the IPv4/IPv6 preference from here while resolving.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class DnsManager
{
    private static final String TAG = "DnsManager";

    /**
     * Created lazily; release sets it to null so the next getInstance builds a new manager with an
     * empty cache.
     */
    private static DnsManager mDnsManager;
    private final DnsCache mDnsCache;
    private final DnsSyncParser mDnsSyncParser;
    private final DnsAsyncParser mDnsAsyncParser;
    /**
     * Gate for lookups: while false the sync parser returns hosts unchanged. Only the constructor
     * and reset assign it.
     */
    public static boolean mIsEnabled;

    /**
     * Cleared by networkFailed on a failed non-IPv4 address and set again by reset once
     * mResetIpv6FlagTime has passed since that failure.
     */
    public static boolean mIsUsedIpv6 = true;

    public static long DEFAULT_DNS_GET_TIME_OUT = 2000; // 2s
    public static long DEFAULT_DNS_CHECK_INTERVAL = 500; // 0.5s
    public static long DEFAULT_DNS_RESET_IPV6_FLAG_TIME = 8 * 60 * 60 * 1000; // 8H
    /**
     * With the default 0, reset keeps lookups disabled for every cloudId until config raises the
     * percent.
     */
    public static long DEFAULT_DNS_GRAY_ENABLE_PERCENT = 0;

    /**
     * config overwrites these statics; mGetTimeOut bounds how long the sync parser polls the cache
     * and mCheckInterval is the sleep between polls.
     */
    public static long mGetTimeOut = DEFAULT_DNS_GET_TIME_OUT;
    public static long mCheckInterval = DEFAULT_DNS_CHECK_INTERVAL;
    public static long mResetIpv6FlagTime = DEFAULT_DNS_RESET_IPV6_FLAG_TIME;
    public static long mGrayEnablePercent = DEFAULT_DNS_GRAY_ENABLE_PERCENT;

    public static boolean mIPV4Priority = false;

    private static final int DNS_IP_TYPE_FROM_SAAS_VALUE_IPV4 = 1;
    private static final int DNS_IP_TYPE_FROM_SAAS_VALUE_IPV6 = 2;

    /**
     * When true, a type received through setClintIPType takes precedence over mIPV4Priority in
     * isIPV4Priority.
     */
    private boolean mEnableIPTypeFromSaas = false;

    /**
     * Stays null until setClintIPType gets 1 or 2; while it is null, isIPV4Priority falls back to
     * mIPV4Priority.
     */
    private ClintIPType mClintIPType = null;

    public static boolean mIsIpv4FirstUse = true;

    public boolean mOpenAsyncParser;
    public boolean mOpenResolveIp;

    public enum DnsIpType
    {
        IPV4,
        IPV6,
    }

    public enum ClintIPType {
        IPV4(DNS_IP_TYPE_FROM_SAAS_VALUE_IPV4),
        IPV6(DNS_IP_TYPE_FROM_SAAS_VALUE_IPV6);

        private final int value;

        ClintIPType(int value){
            this.value = value;
        }
    }

    /**
     * Resets the shared statics, so a manager built after release starts with lookups off and IPv6
     * on; the static tuning values set by config are not touched.
     */
    private DnsManager()
    {
        mDnsCache = new DnsCache();
        mDnsSyncParser = new DnsSyncParser();
        mDnsAsyncParser = new DnsAsyncParser();

        mIsEnabled = false;
        mIsUsedIpv6 = true;
        mIsIpv4FirstUse = true;
    }

    /**
     * Checks twice, the second time under the class lock, so concurrent first callers end up with
     * the same instance.
     */
    public static DnsManager getInstance()
    {
        if(null == mDnsManager)
        {
            synchronized (DnsManager.class)
            {
                if(null == mDnsManager)
                {
                    mDnsManager = new DnsManager();
                }
            }
        }
        return mDnsManager;
    }

    public boolean dnsFunctionEnabled()
    {
        return mIsEnabled;
    }

    /**
     * Example: with mEnableIPTypeFromSaas true and setClintIPType(2) received, this returns false
     * even if config set iPV4Priority true; if no type was received it returns mIPV4Priority.
     */
    public boolean isIPV4Priority(){
        if(mEnableIPTypeFromSaas){
            ClintIPType clintIPType = getClientIPType();
            LogUtils.d(TAG, "isIPV4Priority():mEnableIPTypeFromSaas is true,and type is " + clintIPType);
            if(clintIPType != null){
                return clintIPType == ClintIPType.IPV4;
            }
        }
        LogUtils.d(TAG, "isIPV4Priority():mEnableIPTypeFromSaas is " + mEnableIPTypeFromSaas +",and mIPV4Priority is " + mIPV4Priority);
        return mIPV4Priority;
    }

    public boolean isUseIpv6()
    {
        return mIsUsedIpv6;
    }

    public DnsCache getDnsCache()
    {
        return mDnsCache;
    }

    /**
     * Replaces every tuning value at once and logs and records the full set as one event.
     * mIsEnabled is not recomputed here, so a new grayEnablePercent only takes effect at the next
     * reset.
     */
    public void config(long dnsGetTimeout, long dnsCheckInterval, long resetIpv6FlagTime, long grayEnablePercent, boolean iPV4Priority,boolean openResolveIp,boolean openAsyncParser,boolean enableIPTypeFromSaas)
    {
        mGetTimeOut = dnsGetTimeout;
        mCheckInterval = dnsCheckInterval;
        mResetIpv6FlagTime = resetIpv6FlagTime;
        mGrayEnablePercent = grayEnablePercent;
        mOpenResolveIp = openResolveIp;
        mOpenAsyncParser = openAsyncParser;
        mIPV4Priority = iPV4Priority;
        mEnableIPTypeFromSaas = enableIPTypeFromSaas;

        LogUtils.ifmt(TAG, "config set dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, " +
                        "grayEnablePercent: %d,iPV4Priority:%b,openResolveIp:%b,openAsyncParser:%b,enableIPTypeFromSaas:%b", dnsGetTimeout,
                dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent,iPV4Priority,openResolveIp,openAsyncParser,enableIPTypeFromSaas);

        CountlyUtil.recordEvent("12500", String.format(Locale.US,
                "dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, grayEnablePercent: %d,iPV4Priority:%b,openResolveIp:%b,openAsyncParser:%b,enableIPTypeFromSaas:%b",
                dnsGetTimeout, dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent,iPV4Priority,openResolveIp,openAsyncParser,enableIPTypeFromSaas));
    }

    /**
     * Blocks the calling thread for up to about mGetTimeOut while the sync parser resolves; the
     * returned list matches hostss index by index.
     */
    public List<String> getHostAddressListSync(List<String> hostss)
    {
        if(null != mDnsSyncParser)
        {
            return mDnsSyncParser.getHostAddressListSync(hostss);
        }
        return hostss;
    }

    /**
     * Returns at once; the results reach callBack through the async parser.
     */
    public void getHostAddressListASync(Context context, String scheme,List<String> hosts, DnsAsyncCallBack callBack){
        if(null != mDnsAsyncParser)
        {
            mDnsAsyncParser.getHostAddressListAsync(context, scheme,hosts,callBack);
        }
    }

    /**
     * Returns the resolved address, or host itself when lookups are off or resolution fails.
     */
    public String getHostAddressSync(String host)
    {
        if(null != mDnsSyncParser)
        {
            return mDnsSyncParser.getHostAddressSync(host);
        }
        return host;
    }

    /**
     * With a host, removes ip from both the IPv4 and IPv6 lists under the manager lock; with an
     * empty host, the whole cache is cleared instead.
     */
    public void networkFailed(String uri, String host, String ip)
    {
        synchronized (DnsManager.this)
        {
            if(!TextUtils.isEmpty(host))
            {
                getInstance().getDnsCache().removeIp(DnsIpType.IPV4, host, ip);
                getInstance().getDnsCache().removeIp(DnsIpType.IPV6, host, ip);
            }
            else
            {
                clearCache();
            }
        }

        // A host that equals the failing address is not treated as a resolved IP. For example,
        // host "::1" with ip "::1" leaves the IPv6 switch below alone.
        if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip) && host.equalsIgnoreCase(ip))
        {
            ip = null;
        }

        // A failure on any non-empty non-IPv4 address, such as 2001:db8::1, turns IPv6 off and
        // stores the time that reset later compares against.
        if(mIsUsedIpv6
            && (!TextUtils.isEmpty(ip))
            && (!Utils.isIpv4Address(ip)))
        {
            mIsUsedIpv6 = false;
            mDisableIpv6Time = System.currentTimeMillis();

            CountlyUtil.recordEvent("12509");
            LogUtils.i(TAG, "networkFailed DISABLE ipv6 resolve now");
        }

        LogUtils.ifmt(TAG, "networkFailed uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                uri  != null ? uri : "NULL",
                host != null ? host : "NULL",
                ip != null ? ip : "NULL",
                mIsUsedIpv6);

        CountlyUtil.recordEvent("12510",
                URLEncoder.encode(String.format(Locale.US,"uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                uri  != null ? uri : "NULL",
                host != null ? host : "NULL",
                ip != null ? ip : "NULL",
                mIsUsedIpv6)));
    }

    /**
     * Time IPv6 was last turned off, or 0 while it is on.
     */
    private long mDisableIpv6Time = 0;
    /**
     * Records the state before and after, clears the cache under the manager lock, then
     * re-evaluates the IPv6 switch and the enabled flag.
     */
    public void reset(String cloudId)
    {
        LogUtils.ifmt(TAG, "reset for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, mIsEnabled);
        CountlyUtil.recordEvent("12501", String.format(Locale.US,"cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, mIsEnabled));
        synchronized (DnsManager.this)
        {
            clearCache();
        }

        // Example: IPv6 disabled at time T with the default 28,800,000 ms is re-enabled only by a
        // reset after T + 28,800,000.
        if(!mIsUsedIpv6
                && ((mDisableIpv6Time + mResetIpv6FlagTime) < System.currentTimeMillis())) //距离上次禁用ipv6
        {
            LogUtils.i(TAG, "reset ENABLE ipv6 again");
            CountlyUtil.recordEvent("12508");
            mIsUsedIpv6 = true;
            mIsIpv4FirstUse = true;
            mDisableIpv6Time = 0;
        }

        if(mGrayEnablePercent > 0)
        {
            // Buckets the cloudId by hash. Example: percent 30 and a hash of -1234 give 1234 % 100
            // = 34, which is not below 30, so lookups stay off. A percent of 100 or more enables
            // any non-empty cloudId, and an empty or null cloudId is always off.
            mIsEnabled = TextUtils.isEmpty(cloudId) ? false : (Math.abs(cloudId.hashCode()) % 100) < mGrayEnablePercent;
        }
        else
        {
            mIsEnabled = false;
        }

        CountlyUtil.recordEvent("12501", String.format(Locale.US,"cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, mIsEnabled));
        LogUtils.ifmt(TAG, "reset DONE for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, mIsEnabled);
    }

    /**
     * Delegates to DnsCache.release; the callers inside this class hold the manager lock around
     * it.
     */
    public void clearCache()
    {
        if(null != mDnsCache)
        {
            mDnsCache.release();
        }
    }

    /**
     * Shuts down the async parser's executor and drops the singleton reference, so the next
     * getInstance creates a fresh manager.
     */
    public void release()
    {
        if(null != mDnsAsyncParser){
            mDnsAsyncParser.getExecutorService().shutdown();
        }
        mDnsManager = null;
    }

    /**
     * Only 1 maps to IPV4 and only 2 to IPV6; null or any other value keeps the previous type.
     */
    public void setClintIPType(Integer clientIpType)
    {
        LogUtils.d(TAG, "setClintIPType " + clientIpType);
        if(null != clientIpType)
        {
            switch (clientIpType)
            {
                case DNS_IP_TYPE_FROM_SAAS_VALUE_IPV4:
                    mClintIPType = ClintIPType.IPV4;
                    break;
                case DNS_IP_TYPE_FROM_SAAS_VALUE_IPV6:
                    mClintIPType = ClintIPType.IPV6;
                    break;
            }
        }
    }

    private ClintIPType getClientIPType()
    {
        return mClintIPType;
    }
}
