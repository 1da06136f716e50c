/*
 * Describes one HTTP request to make and where to send its outcome. It holds an id, a target URL,
 * a method string, a content type, headers and a body, plus a return URL and return method. Every
 * string starts empty and the header map starts as a new empty HashMap, so a fresh instance has no
 * null fields.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public final class HttpRequestParams {
    private String requestId = "";
    private String requestUrl = "";
    /**
     * A free-form string that is stored without checks against any set of HTTP method names.
     */
    private String methods = "";
    private String contentType = "";
    /**
     * getHeaders returns this same map, not a copy, so any change a caller makes to it changes
     * this object's headers. setHeaders replaces the reference and will also accept null.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private String body = "";
    private String returnUrl = "";
    private String returnMethod = "";

    public final String getBody() {
        return body;
    }

    public final String getContentType() {
        return contentType;
    }

    public final HashMap<String, String> getHeaders() {
        return headers;
    }

    public final String getMethods() {
        return methods;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getRequestUrl() {
        return requestUrl;
    }

    public final String getReturnMethod() {
        return returnMethod;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public final void setMethods(String methods) {
        this.methods = methods;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final void setReturnMethod(String returnMethod) {
        this.returnMethod = returnMethod;
    }

    public final void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

}
