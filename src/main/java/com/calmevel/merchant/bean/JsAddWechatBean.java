/*
 * Holder for a boxed order id, order number and type. All three start at zero, and every setter
 * accepts null.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class JsAddWechatBean {
    /**
     * Boxed Long values, so unboxing after a set with null throws a NullPointerException.
     */
    private Long orderId = 0L;
    private Long orderNo = 0L;
    private Integer type = 0;

    public final Long getOrderId() {
        return orderId;
    }

    public final Long getOrderNo() {
        return orderNo;
    }

    public final Integer getType() {
        return type;
    }

    public final void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public final void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

}
