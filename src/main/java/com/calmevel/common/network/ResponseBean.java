/*
 * Models a backend reply in which code arrives as a string and a token may come with the payload.
 * getCode and isSucceed interpret that string for the BaseResponseBean contract, and getCodeStr
 * returns it with a "-1" fallback. The other getters return their fields as stored.
 */
package com.calmevel.common.network;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vallario.network.data.BaseResponseBean;

/**
 * @description: 后台返回数据结构
 */

@Keep
public class ResponseBean<T> extends BaseResponseBean<T> {
    //0-成功，-1错误
    private String code;
    /**
     * Because this is a primitive, a timestamp that is never set reads as 0.
     */
    private long timestamp;
    //接口相关描述信息
    private String desc;
    //返回数据对象
    private T data;
    //授权token信息
    private String token;

    @Nullable
    @Override
    public T getBody() {
        return data;
    }

    @Override
    public int getCode() {
        // A null or empty code gives -1; otherwise the text is parsed. So "0" gives 0, and a
        // non-numeric value such as "ok" makes Integer.parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : -1;
    }

    public String getCodeStr() {
        return !TextUtils.isEmpty(code) ? code : "-1";
    }

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    @Nullable
    @Override
    public String getMessage() {
        return desc;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isSucceed() {
        // Only the exact string "0" counts as success. TextUtils.equals makes a null code fail,
        // and so do an empty string and padded text such as " 0".
        return TextUtils.equals("0", code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", desc='" + token + '\'' +
                ", data=" + data +
                '}';
    }
}
