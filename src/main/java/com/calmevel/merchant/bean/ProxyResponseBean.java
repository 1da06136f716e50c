/*
 * Holds the parts of a response to a proxied request: a status code, url, ajax url, method,
 * header, data and cookie maps, a sequence id and a flag for saving cookies. It stores values and
 * returns them unchanged.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ProxyResponseBean {
    private String ajaxUrl;
    private Integer code;
    /**
     * Declared as HashMap while header and data are plain Map, so setCookie only accepts a HashMap
     * or a subclass of it.
     */
    private HashMap<String, String> cookie;
    private Map<String, String> data;
    private Map<String, String> header;
    /**
     * Defaults to false. Its accessors are isSaveCookie and setSaveCookie, not getIsSaveCookie.
     */
    private boolean isSaveCookie;
    private String method;
    private String sequenceId;
    private String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getSequenceId() {
        return this.sequenceId;
    }

    public final void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Returns an Integer that is null until setCode is called, so unboxing it before a value is
     * set throws.
     */
    public final Integer getCode() {
        return this.code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final Map<String, String> getHeader() {
        return this.header;
    }

    public final void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public final Map<String, String> getData() {
        return this.data;
    }

    public final void setData(Map<String, String> data) {
        this.data = data;
    }

    public final HashMap<String, String> getCookie() {
        return this.cookie;
    }

    public final void setCookie(HashMap<String, String> cookie) {
        this.cookie = cookie;
    }

    public final String getMethod() {
        return this.method;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final boolean isSaveCookie() {
        return this.isSaveCookie;
    }

    public final void setSaveCookie(boolean isSaveCookie) {
        this.isSaveCookie = isSaveCookie;
    }

    public final String getAjaxUrl() {
        return this.ajaxUrl;
    }

    public final void setAjaxUrl(String ajaxUrl) {
        this.ajaxUrl = ajaxUrl;
    }
}
