/*
 * Resolves the host of a URL once, when the object is built, and keeps a copy of the URL with that
 * host replaced by a resolved address. The original URL is kept whenever the host is empty, passes
 * HostCacheManager.ipCheck, fails to resolve, or resolves to text that ipCheck rejects.
 */
package com.privilin.hmcp.beans;

import android.net.Uri;
import android.text.TextUtils;

import com.privilin.hmcp.business.HostCacheManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Dns缓存的对象，用于保存那些已经被解析过域名
 */
public class HostCache {
    /**
     * 带有ip的url
     */
    private String url;

    public HostCache(String url) {
        this.url = url;
        // The field is set first because parse rewrites it in place.
        parse(Uri.parse(url));
    }

    /**
     * 解析url，并且生成带有ip的url
     */
    private void parse(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        //判断原url是否为ip
        if (HostCacheManager.getInstance().ipCheck(host)) {
            return;
        }
        InetAddress inetAddress = parseHost(host);
        if (inetAddress == null) {
            return;
        }
        String parseUrl = inetAddress.getHostAddress();
        if (TextUtils.isEmpty(parseUrl)) {
            return;
        }
        //经过解析后的url是否仍然不是ip
        if (!HostCacheManager.getInstance().ipCheck(parseUrl)) {
            return;
        }
        //获得带有ip的url
        url = url.replace(host, parseUrl);
    }

    private InetAddress parseHost(String url) {
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(url);
            if (inetAddresses == null || inetAddresses.length <= 0) {
                return null;
            }
            if (inetAddresses.length == 1) {
                return inetAddresses[0];
            }
            // Math.random is in [0,1), so with 3 addresses a draw of 0.7 gives 2.1, truncated to
            // index 2.
            int index = (int) (Math.random() * inetAddresses.length);
            return inetAddresses[index];
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // A failed lookup leaves the URL unchanged.
            return null;
        }
    }

    public String getUrl() {
        return url;
    }


}
