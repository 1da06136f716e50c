/*
 * Holds the outcome of a one-tap login attempt: vendor name, code, message, failure data, request
 * id, token and a request code. Every field starts non-null, with strings empty and the request
 * code at 0. The setters can still store null.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class OneAutoLoginBean {
    private String vendorName = "";
    private String code = "";
    private String msg = "";
    /**
     * The string fields start as empty strings, so a fresh instance has no null text.
     */
    private String carrierFailedResultData = "";
    private String requestId = "";
    private String token = "";
    /**
     * This is the only numeric field, and it is a boxed Integer, so setRequestCode(null) is
     * allowed and unboxing the result would then throw.
     */
    private Integer requestCode = 0;

    public final String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final Integer getRequestCode() {
        return requestCode;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getToken() {
        return token;
    }

    public final String getVendorName() {
        return vendorName;
    }

    public final void setCarrierFailedResultData(String carrierFailedResultData) {
        this.carrierFailedResultData = carrierFailedResultData;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

}
