/*
 * Models a backend reply whose code, timestamp, description and payload are nullable boxed fields,
 * and adapts them to the BaseResponseBean contract. The overridden getters turn null into
 * defaults, while getCode_2 and getTimestamp_2 return the raw boxed values, null included.
 */
package com.calmevel.common.bean;

import androidx.annotation.Keep;

import com.vallario.network.data.BaseResponseBean;

/**
 * @description: 后台接口返回数据结构
 */
@Keep
public final class ResponseBean<T> extends BaseResponseBean<T> {

    //服务器错误码 0-成功，-1错误
    private Integer code = -1;
    //响应时间戳
    private Long timestamp = 0L;
    //接口相关描述信息
    private String desc = "";
    //响应数据对象
    private T data;

    /**
     * getBody and getData both return the same data field, just as getMessage and getDesc both
     * return desc.
     */
    @Override
    public T getBody() {
        return this.data;
    }

    @Override
    public int getCode() {
        // The field is copied to a local before the null check. A null code counts as -1, the same
        // as the field's initial value.
        Integer code = this.code;
        return code != null ? code.intValue() : -1;
    }

    public final Integer getCode_2() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getDesc() {
        return this.desc;
    }

    @Override
    public String getMessage() {
        return this.desc;
    }

    @Override
    public long getTimestamp() {
        Long timestamp = this.timestamp;
        return timestamp != null ? timestamp.longValue() : 0L;
    }

    public final Long getTimestamp_2() {
        return this.timestamp;
    }

    @Override
    public boolean isSucceed() {
        Integer code = this.code;
        // Success means exactly 0. A null code maps to -1 and fails, so a reply that never set
        // code counts as a failure.
        return (code != null ? code.intValue() : -1) == 0;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
