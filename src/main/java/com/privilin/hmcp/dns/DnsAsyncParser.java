/*
 * Resolves a list of host strings to IP addresses off the calling thread and hands back a
 * host-to-address map on the main thread. getHostAddressListAsync seeds a shared map in which each
 * key first maps to itself, then runs a worker task that submits getHostAddressList to the same
 * pool and waits on a latch for up to the configured timeout. getHostAddressList fills the map in
 * stages: shared DNS cache, then the system resolver, then a backend request, returning early once
 * every hostname has an address. An entry whose value equals its key, ignoring case, is still
 * unresolved. The callback is posted once waiting ends, whether or not resolution finished.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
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
import java.util.AbstractMap;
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

public class DnsAsyncParser extends DnsParser {
    private static final String TAG = "DnsAsyncParser";
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Core size 3, unbounded maximum and a 30-second idle limit. A SynchronousQueue holds nothing,
     * so each submit either goes to an idle thread or starts a new one.
     */
    final ThreadPoolExecutor mExecutorService = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<>());

    public DnsAsyncParser() {
        // Rejected tasks go to DiscardOldestPolicy, which drops the oldest queued task and retries
        // the new one.
        mExecutorService.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    /**
     * Fills hashResult in place and reports the same map object to Listener on each return path,
     * including both branches of the backend request.
     */
    final void getHostAddressList(final Context context, final String tag, final ConcurrentHashMap<String, String> hashResult,
                                  final @NonNull DnsResultListener Listener) {
        if (!DnsManager.getInstance().dnsFunctionEnabled()) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList dnsFunctionEnabled is closed,result is %s", tag, hashResult.toString());
            Listener.dnsAsyncResult(hashResult);
            return;
        }
        // keySet returns a live view of the map, not a copy. Only values are replaced inside the
        // loop, so the set of keys does not change while it is iterated.
        Set<String> keysCopy = ((AbstractMap<String, String>) hashResult).keySet();
        for (String key : keysCopy) {
            List<String> ips = getIpFromCache(DnsManager.getInstance().getDnsCache(), key);
            if (ips != null && ips.size() != 0) {
                // Only the first cached address is kept. If the cache holds [a, b] for a key, the
                // value becomes a.
                String ip = ips.get(0);
                hashResult.put(key, ip);
            }
        }
        if (isAllHostHaveIp(hashResult)) {//cache中已经存在所有的域名ip，直接返回
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache: %s", tag, hashResult.toString());
            Listener.dnsAsyncResult(hashResult);
            return;
        }
        //走到这里说明有部分或全部域名ip地址需要向大后台请求
        for (Map.Entry<String, String> it : hashResult.entrySet()) {
            String key = it.getKey();
            if (key.equalsIgnoreCase(it.getValue())) {
                if (Utils.isHostName(key)) {
                    // Blocks on InetAddress.getAllByName. This runs on a pool thread when called
                    // from getHostAddressListAsync.
                    systemParseHost(key);
                    List<String> ips = getIpFromCache(DnsManager.getInstance().getDnsCache(), key);
                    if (ips != null && ips.size() != 0) {
                        String ip = ips.get(0);
                        hashResult.put(key, ip);
                    }
                }
            }
        }
        if (isAllHostHaveIp(hashResult)) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache after systemParseHost: %s", tag, hashResult.toString());
            Listener.dnsAsyncResult(hashResult);
            return;
        }
        // Without this flag no backend request is made, and unresolved hostnames stay mapped to
        // their own names.
        if (!DnsManager.getInstance().mOpenResolveIp) {
            LogUtils.ifmt(TAG, "[%s] 307 is closed: %s", tag, hashResult);
            Listener.dnsAsyncResult(hashResult);
            return;
        }
        // Every key is sent, including ones already resolved and literal IPs.
        List<String> hostNames = new ArrayList<>(((AbstractMap<String, String>) hashResult).keySet());
        HmcpRequestManager requestManager = HmcpRequest.getInstance(context);
        String log = String.format("[%s] getDnsRequestIp 307 request start with host:%s", tag, hostNames);
        LogUtils.ifmt(TAG, log);
        CountlyUtil.recordEvent("12514", log);
        requestManager.getDnsRequestIp(hostNames, new OnDnsRequestServiceIpListener() {
            @Override
            public void dnsRequestIpResult(List<DnsRequestIpResult.Result> results) {
                // Null entries are skipped. The others are saved into the shared cache before the
                // map is read again.
                for (DnsRequestIpResult.Result result : results) {
                    if (result == null) {
                        continue;
                    }
                    saveResultToCache(DnsManager.getInstance().getDnsCache(), result);
                }
                // Reads the cache again for every key, so addresses from the backend and from
                // earlier stages both end up as values (first cached address only).
                Set<String> keysCopy = ((AbstractMap<String, String>) hashResult).keySet();
                for (String key : keysCopy) {
                    List<String> ips = getIpFromCache(DnsManager.getInstance().getDnsCache(), key);
                    if (ips != null && ips.size() != 0) {
                        String ip = ips.get(0);
                        hashResult.put(key, ip);
                    }
                }
                String log = String.format("[%s] getDnsRequestIp success and parse result:%s", tag, hashResult);
                CountlyUtil.recordEvent("12515", log);
                Listener.dnsAsyncResult(hashResult);
                LogUtils.d(TAG, "DnsCache content after getDnsRequestIp parse:" + DnsManager.getInstance().getDnsCache().toString());
            }

            @Override
            public void dnsRequestIpError(String errorCode, String errorMsg) {
                LogUtils.ifmt(TAG, "[%s] dnsRequestIpError got errorCode: %s，errorMsg:%s", tag, errorCode, errorMsg);
                CountlyUtil.recordEvent("12516", tag + " dnsRequestIpError:" + errorCode + ",msg:" + errorMsg);
                Listener.dnsAsyncResult(hashResult);
            }
        });
    }

    private boolean isAllHostHaveIp(ConcurrentHashMap<String, String> hashResult) {
        for (Map.Entry<String, String> it : hashResult.entrySet()) {
            String key = it.getKey();
            if (key.equalsIgnoreCase(it.getValue())) { //值且等
                if (Utils.isHostName(key)) //域名，说明没有找到ip地址
                    return false;
            }
        }
        return true;
    }

    private void saveResultToCache(DnsCache dnsCache, DnsRequestIpResult.Result data) {
        // Skips results with an empty host, a nonzero code or no data.
        if (TextUtils.isEmpty(data.host) || data.code != 0 || data.data == null || data.data.size() == 0) {
            return;
        }
        for (DnsRequestIpResult.Result.Data item : data.data) {
            // Type 1 is stored as IPv4 and type 2 as IPv6. Any other type is ignored.
            if (item.type == 1) {
                dnsCache.addIp(DnsManager.DnsIpType.IPV4, data.host, item.ip);
            } else if (item.type == 2) {
                dnsCache.addIp(DnsManager.DnsIpType.IPV6, data.host, item.ip);
            }
        }
    }

    private void systemParseHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        List<String> ipList4 = new ArrayList<>();
        List<String> ipList6 = new ArrayList<>();
        try {
            // If this throws, nothing has been collected, so both lists stay empty.
            InetAddress[] result = InetAddress.getAllByName(host);
            for (InetAddress address : result) {
                if (address instanceof Inet4Address) {
                    ipList4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address) {
                    ipList6.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "systemParseHost got error:" + e);
            uploadException("systemParseHost got error", e);
        } finally {
            // Runs in finally, so addIp is called for both families even when resolution failed,
            // with the empty lists in that case.
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, ipList4);
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, ipList6);
        }
    }

    /**
     * Public entry point. An empty list is logged and returns without ever invoking callBack.
     */
    public void getHostAddressListAsync(@NonNull final Context context, @NonNull final String tag, @NonNull final List<String> hostList,
                                        @NonNull final DnsAsyncCallBack callBack) {
        if (hostList == null || hostList.size() == 0) {
            LogUtils.ifmt(TAG, "[%s] Parameter not valid", tag);
            CountlyUtil.recordErrorEvent("getHostAddressListAsync parameter not valid");
            return;
        }
        String log = String.format("[%s] getHostAddressListAsync enter with hostList:%s", tag, hostList);
        LogUtils.ifmt(TAG, log);
        CountlyUtil.recordEvent("12502", log);
        final ConcurrentHashMap<String, String> hashResult = new ConcurrentHashMap<>();
        // Every host starts mapped to itself, and duplicate hosts collapse into one key. Literal
        // IPv4 and IPv6 strings are stored in the cache as their own address.
        for (String host : hostList) {
            hashResult.put(host, host);
            if (Utils.isValidIPV4Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, Arrays.asList(host));
            } else if (Utils.isIPv6Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, Arrays.asList(host));
            }
        }
        try {
            // The outer task only waits and the inner task does the work. Both share the pool, so
            // the caller's thread never blocks.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    String log = String.format("[%s] getHostAddressListAsync start with hostList:%s", tag, hostList);
                    CountlyUtil.recordEvent("12506", log);
                    // Counted down once by getHostAddressList's listener, so a single result
                    // releases the wait.
                    final CountDownLatch latch = new CountDownLatch(1);
                    long timeOut = DnsManager.mGetTimeOut;
                    long startTime = System.currentTimeMillis();
                    // an exception while waiting is reported like a timeout
                    boolean awaitResult = false;
                    try {
                        mExecutorService.submit(() -> {
                            // The listener's argument is ignored, because hashResult is already
                            // the shared map being filled.
                            getHostAddressList(context, tag, hashResult, Listener -> {
                                if (latch != null) {
                                    latch.countDown();
                                }
                            });
                        });
                        // Returns false on timeout. The inner task is not cancelled and may still
                        // write into hashResult, the same map passed to the callback.
                        awaitResult = latch.await(timeOut, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        LogUtils.ifmt(TAG, "[%s] call getHostAddressList got exception:%s", tag, e.toString());
                        uploadException(tag + " getHostAddressListAsync:", e);
                    }
                    String log2 = "";
                    // Measured from before the inner submit, so it covers the whole wait.
                    long duration = System.currentTimeMillis() - startTime;
                    // Any exception while waiting leaves awaitResult false, so it is logged as a
                    // timeout.
                    if (!awaitResult) {
                        log2 = String.format("[%s] getHostAddressListAsync timeOut,then call result:%s,usedTime: %d", tag, hashResult, duration);
                    } else {
                        log2 = String.format("[%s] getHostAddressListAsync success with result:%s,usedTime: %d", tag, hashResult, duration);
                    }

                    LogUtils.ifmt(TAG, log2);
                    if (mHandler != null) {
                        // The log text is URL-encoded before being recorded as an event.
                        CountlyUtil.recordEvent("12507", URLEncoder.encode(log2));
                        // Posted to the main looper on both timeout and success, so callBack runs
                        // on the main thread.
                        mHandler.post(() -> callBack.dnsAsyncCallback(hashResult));
                    }
                }
            });
        } catch (Exception e) {
            // If the outer submit throws, the callback is still posted with the seeded map, so
            // every host maps to itself.
            LogUtils.ifmt(TAG, "[%s] call getHostAddressListAsync got exception:%s", tag, e.toString());
            uploadException(tag + "getHostAddressListAsync", e);
            if (mHandler != null) {
                mHandler.post(() -> callBack.dnsAsyncCallback(hashResult));
            }
        }
    }
}
