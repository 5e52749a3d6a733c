/*
 * Resolves a list of host names to one address each without blocking the caller.
 * getHostAddressListAsync seeds a map with every host mapped to itself. A pooled task then runs
 * getHostAddressList on a second pooled thread and waits up to DnsManager.mGetTimeOut ms for it.
 * getHostAddressList fills the map in stages and stops once every host has an address: first the
 * shared DnsManager cache, then InetAddress lookups written back to that cache, then a server
 * request through HmcpRequest when mOpenResolveIp is set. Whatever the map holds when the wait
 * ends, by success, timeout or exception, is posted to the callback on the main thread.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.entity.DnsRequestIpResult;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import com.privilin.hmcp.dns.interfaces.DnsResultListener;
import com.privilin.hmcp.dns.interfaces.OnDnsRequestServiceIpListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Dns解析器:
 * 先查缓存，再调用系统解析，最后请求服务端解析(307)
 */
public class DnsAsyncParser extends DnsParser {

    /**
     * 日志标识.
     */
    private static final String TAG = "DnsAsyncParser";
    /**
     * 主线程handler
     */
    private final Handler mHandler;
    /**
     * Pool shared by the outer waiting task and the inner resolving task. A SynchronousQueue holds
     * no tasks, so each submit goes straight to an idle thread or a new one beyond the three core
     * threads. Idle extra threads end after 30 seconds.
     */
    private final ThreadPoolExecutor mExecutorService;

    public DnsAsyncParser() {

        mHandler = new Handler(Looper.getMainLooper());
        mExecutorService = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
                new SynchronousQueue<>());
        mExecutorService.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Exposes the same pool, so other code can submit work that runs alongside the DNS tasks.
     */
    public ExecutorService getExecutorService() {
        return mExecutorService;
    }


    /**
     *
     * @param context 上下文
     * @param tagName        本次调用的tag
     * @param hostLst  域名列表
     * @param callBack 回调
     */
    @SuppressWarnings("JavaDoc")
    public void getHostAddressListAsync(final Context context, final String tagName, final List<String> hostLst,
                                        final DnsAsyncCallBack callBack) {

        // A null or empty list returns here without ever invoking callBack, so a caller must not
        // wait on the callback in that case.
        if (hostLst == null || hostLst.size() == 0) {
            LogUtils.ifmt(TAG, "[%s] Parameter not valid", tagName);
            CountlyUtil.recordErrorEvent("getHostAddressListAsync parameter not valid");
            return;
        }

        String data = String.format("[%s] getHostAddressListAsync enter with hostList:%s", tagName, hostLst);
        LogUtils.ifmt(TAG, data);
        CountlyUtil.recordEvent("12502", data);
        // Each host starts mapped to itself. isAllHostHaveIp reads that self-mapping as still
        // unresolved, and it is what the caller receives for any host no stage resolved.
        final ConcurrentHashMap<String, String> hashResult = new ConcurrentHashMap<>();
        for (String host : hostLst) {
            hashResult.put(host, host);
            if (Utils.isValidIPV4Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, Arrays.asList(host));
            } else if (Utils.isIPv6Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, Arrays.asList(host));
            }
        }

        try {
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    String data = String.format("[%s] getHostAddressListAsync start with hostList:%s", tagName, hostLst);
                    CountlyUtil.recordEvent("12506", data);

                    // Counted down by the listener that getHostAddressList calls when it finishes.
                    // The timed await below ends on that countdown or after timeoutMs.
                    final CountDownLatch taskInternalCountDown = new CountDownLatch(1);
                    long timeoutMs = DnsManager.mGetTimeOut;
                    boolean success = false;
                    long startTime = System.currentTimeMillis();
                    long usedTime;

                    try {
                        try {
                            // The resolving work runs on another pool thread so this thread can
                            // bound it with the timed await. Run inline, a slow InetAddress or
                            // server lookup would hold back the callback for as long as it took.
                            mExecutorService.submit(() -> getHostAddressList(context, tagName, hashResult, result -> {
                                if (taskInternalCountDown != null) {
                                    taskInternalCountDown.countDown();
                                }
                            }));

                            // Becomes true only if the latch reached zero before timeoutMs. On
                            // timeout it stays false, and hashResult holds only the hosts resolved
                            // so far.
                            success = taskInternalCountDown.await(timeoutMs, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            LogUtils.ifmt(TAG, "[%s] call getHostAddressList got exception:%s", tagName, e.toString());
                            uploadException(tagName + " getHostAddressListAsync:", e);
                        }
                    } finally {
                        // 无论成功、超时还是异常，都回调当前结果
                        usedTime = System.currentTimeMillis() - startTime;
                        String data2;
                        if (!success) {
                            data2 = String.format("[%s] getHostAddressListAsync timeOut,then call result:%s,usedTime: %d", tagName, hashResult, usedTime);

                        } else {
                            data2 = String.format("[%s] getHostAddressListAsync success with result:%s,usedTime: %d", tagName, hashResult, usedTime);

                        }
                        LogUtils.ifmt(TAG, data2);

                        // Posting through the main-looper handler makes dnsAsyncCallback run on
                        // the main thread.
                        if (mHandler != null) {
                            CountlyUtil.recordEvent("12507", URLEncoder.encode(data2));
                            mHandler.post(() -> callBack.dnsAsyncCallback(hashResult));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached when submitting the outer task throws. The caller still gets the seeded map,
            // with every host mapped to itself.
            LogUtils.ifmt(TAG, "[%s] call getHostAddressListAsync got exception:%s", tagName, e.toString());
            uploadException(tagName + "getHostAddressListAsync", e);
            if (mHandler != null) {
                mHandler.post(() -> callBack.dnsAsyncCallback(hashResult));
            }
        }

    }

    /**
     * Replaces each host's value in hashResult with the first address from the list getIpFromCache
     * returns, trying cheaper sources first. It hands that same map to listener when it stops.
     */
    private void getHostAddressList(final Context context, final String tag, final ConcurrentHashMap<String, String> hashResult, final DnsResultListener listener) {


        // With the DNS function disabled, every host keeps its seeded value.
        if (!DnsManager.getInstance().dnsFunctionEnabled()) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList dnsFunctionEnabled is closed,result is %s", tag, hashResult.toString());
            listener.dnsAsyncResult(hashResult);
            return;
        }

        // keySet is a live view of the ConcurrentHashMap, so overwriting values while iterating
        // over it is allowed.
        Set<String> keySet = hashResult.keySet();
        for (String host : keySet) {
            List<String> ipList = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
            //没有IP
            if (ipList == null || ipList.size() == 0) {
                continue;
            }

            //有IP
            String ip = ipList.get(0);
            hashResult.put(host, ip);
        }

        boolean checkResult = isAllHostHaveIp(hashResult);
        if (checkResult) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache: %s", tag, hashResult.toString());
            listener.dnsAsyncResult(hashResult);
            return;
        }

        //优先调用系统解析
        for (Map.Entry<String, String> entry : hashResult.entrySet()) {
            String host = entry.getKey();
            String ip = entry.getValue();

            // Only entries still mapped to themselves that Utils.isHostName accepts go to the
            // system resolver. Hosts already resolved from the cache are skipped.
            if (host.equalsIgnoreCase(ip) && Utils.isHostName(host)) {

                // systemParseHost returns nothing and writes its answers into the shared cache, so
                // the address is read back through getIpFromCache.
                systemParseHost(host);
                List<String> ipList = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
                //没有IP
                if (ipList == null || ipList.size() == 0) {
                    continue;
                }

                //有IP
                String ipResult = ipList.get(0);
                hashResult.put(host, ipResult);

            }
        }

        if (isAllHostHaveIp(hashResult)) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache after systemParseHost: %s", tag, hashResult.toString());
            listener.dnsAsyncResult(hashResult);
            return;
        }

        //服务端解析307
        if (!DnsManager.getInstance().mOpenResolveIp) {
            LogUtils.ifmt(TAG, "[%s] 307 is closed: %s", tag, hashResult);
            listener.dnsAsyncResult(hashResult);

        } else {

            //服务端解析307
            HmcpRequest mRequestManager = HmcpRequest.getInstance(context);
            // Every key is sent, including hosts already resolved, because keySet covers the whole
            // map.
            String data = String.format("[%s] getDnsRequestIp 307 request start with host:%s", tag, new ArrayList<>(hashResult.keySet()));
            LogUtils.ifmt(TAG, data);
            CountlyUtil.recordEvent("12514", data);
            mRequestManager.getDnsRequestIp(new ArrayList<>(hashResult.keySet()), new OnDnsRequestServiceIpListener() {
                @Override
                public void dnsRequestIpResult(List<DnsRequestIpResult.Result> resultList) {
                    for (DnsRequestIpResult.Result result : resultList) {
                        if (result == null) {
                            continue;
                        }
                        // Answers are merged into the cache first, and the map is then refreshed
                        // from the cache rather than from the answers directly.
                        saveResultToCache(DnsManager.getInstance().getDnsCache(), result);
                    }

                    Set<String> keySet = hashResult.keySet();

                    // Every host is looked up again, so hosts the server answered now pick up an
                    // address.
                    for (String host : keySet) {
                        List<String> ipList = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
                        //没有IP
                        if (ipList == null || ipList.size() == 0) {
                            continue;
                        }
                        //有IP
                        String ip = ipList.get(0);
                        hashResult.put(host, ip);
                    }

                    CountlyUtil.recordEvent("12515", String.format("[%s] getDnsRequestIp success and parse result:%s", tag, hashResult));
                    listener.dnsAsyncResult(hashResult);

                    LogUtils.d(TAG, "DnsCache content after getDnsRequestIp parse:" + DnsManager.getInstance().getDnsCache().toString());
                }

                @Override
                public void dnsRequestIpError(String errorCode, String errorMsg) {
                    LogUtils.ifmt(TAG, "[%s] dnsRequestIpError got errorCode: %s，errorMsg:%s", tag, errorCode, errorMsg);
                    CountlyUtil.recordEvent("12516", tag + " dnsRequestIpError:" + errorCode + ",msg:" + errorMsg);

                    // On error the map is returned with whatever the cache and system stages
                    // found.
                    listener.dnsAsyncResult(hashResult);
                }
            });
        }
    }

    /**
     * Returns false at the first entry whose value equals its key (ignoring case) and whose key
     * Utils.isHostName accepts. An empty map gives true.
     */
    private boolean isAllHostHaveIp(ConcurrentHashMap<String, String> resultMap) {
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String host = entry.getKey();
            String ip = entry.getValue();
            if (host.equalsIgnoreCase(ip) && Utils.isHostName(host)) {
                return false;
            }
        }
        return true;
    }

    private void systemParseHost(String host) {
        // Empty host names are ignored before any lookup.
        if (TextUtils.isEmpty(host)) {
            return;

        }

        List<String> ipV4List = new ArrayList<>();
        List<String> ipV6List = new ArrayList<>();
        try {

            // getAllByName blocks the calling pool thread until the platform resolver answers or
            // fails.
            InetAddress[] addressList = InetAddress.getAllByName(host);
            for (InetAddress address : addressList) {
                if (address instanceof Inet4Address) {
                    ipV4List.add(address.getHostAddress());
                } else if (address instanceof Inet6Address) {
                    ipV6List.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "systemParseHost got error:" + e);
            uploadException("systemParseHost got error", e);
        } finally {
            // Runs even after a failure. addIp ignores empty lists, so a failed lookup leaves the
            // cache unchanged.
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, ipV4List);
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, ipV6List);

        }
    }

    /**
     * Copies one server answer into the cache. An answer with an empty host, a non-zero code or no
     * data entries is dropped.
     */
    private

    void saveResultToCache(DnsCache dnsCache, DnsRequestIpResult.Result resultData) {
        if (TextUtils.isEmpty(resultData.host) || resultData.code != 0 || resultData.data == null || resultData.data.size() == 0) {
            return;
        }

        // Each data entry is routed by its type, and entries of any other type are ignored. addIp
        // then filters out addresses of the wrong family.
        for (DnsRequestIpResult.Result.Data data : resultData.data) {

            // type: 1 为IPV4，2 为IPV6
            if (data.type == 1) {
                dnsCache.addIp(DnsManager.DnsIpType.IPV4, resultData.host, data.ip);
            } else if (data.type == 2) {
                dnsCache.addIp(DnsManager.DnsIpType.IPV6, resultData.host, data.ip);
            }
        }
    }

}
