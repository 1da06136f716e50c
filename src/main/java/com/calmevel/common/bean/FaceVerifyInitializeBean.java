/*
 * Holds the certification ID and order number used to start face verification. Both start as empty
 * strings, so the getters return "" until a value is set. The setters store whatever is passed,
 * null included.
 */
package com.calmevel.common.bean;

import androidx.annotation.Keep;

/**
 * @description: 人脸识别初始化数据
 */
@Keep
public final class FaceVerifyInitializeBean {

    //人脸认证的认证ID
    private String certifyId = "";

    //订单编号
    private String orderNo = "";

    public final String getCertifyId() {
        return certifyId;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
