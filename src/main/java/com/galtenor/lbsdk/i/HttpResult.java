/*
 * Carries a GET response's status code (-1 if none arrived) and its body.
 */
package com.galtenor.lbsdk.i;

/**
 * http 应答消息
 */
public class HttpResult {
    public int code;
    public String body;
}
