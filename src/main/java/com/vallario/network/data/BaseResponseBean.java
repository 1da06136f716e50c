/*
 * Abstract response wrapper exposing a code, message, success flag, timestamp and typed body;
 * toJsonString serializes the concrete object with a new Gson.
 */
package com.vallario.network.data;

import com.google.gson.Gson;

public abstract class BaseResponseBean<T> {

    /*状态码*/
    public abstract int getCode();

    /*提示信息*/
    public abstract String getMessage();

    /*是否成功*/
    public abstract boolean isSucceed();

    /*响应时间戳*/
    public abstract long getTimestamp();

    /**
     * 业务数据
     */
    public abstract T getBody();

    public final String toJsonString() {
        return new Gson().toJson(this);
    }
}
