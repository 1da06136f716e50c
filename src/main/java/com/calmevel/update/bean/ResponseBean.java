/*
 * Holds a response envelope for the update module: a generic payload, a numeric code, a
 * description and a timestamp, adapted to BaseResponseBean's accessors. Success means a code of
 * exactly 0. The boxed fields can be set to null, and then the primitive getters fall back to -1
 * for the code and 0 for the timestamp.
 */
package com.calmevel.update.bean;

import androidx.annotation.Keep;

import com.vallario.network.data.BaseResponseBean;

@Keep
public final class ResponseBean<T> extends BaseResponseBean<T> {
    private T data;
    /**
     * Defaults to -1 so an envelope whose code was never set reads as not succeeded.
     */
    private Integer code = -1;
    private String desc = "";
    private Long timestamp = 0L;

    @Override
    public T getBody() {
        return this.data;
    }

    /**
     * Returns the raw boxed code, which may be null, unlike getCode.
     */
    public final Integer getNullableCode() {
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

    public final Long getNullableTimestamp() {
        return this.timestamp;
    }

    @Override // com.vallario.network.data.BaseResponseBean
    public boolean isSucceed() {
        Integer code = this.code;
        // A null code counts as -1, so only an explicit 0 is a success; a code of 200, for
        // example, returns false.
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

    @Override
    public int getCode() {
        Integer code = this.code;
        // Uses the same -1 fallback as isSucceed, so the two getters agree on null.
        return code != null ? code.intValue() : -1;
    }

    @Override
    public long getTimestamp() {
        Long timestamp = this.timestamp;
        return timestamp != null ? timestamp.longValue() : 0L;
    }
}
