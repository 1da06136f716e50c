/*
 * Holder for a type, an order id and a model value, all boxed. Setters accept null.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class JsAddWechatBeanJS {

    private Integer type = 0;
    private Long orderId = 0L;
    /**
     * The model starts at 1, while type and orderId start at 0.
     */
    private Integer model = 1;

    public final Integer getModel() {
        return model;
    }

    public final Long getOrderId() {
        return orderId;
    }

    public final Integer getType() {
        return type;
    }

    public final void setModel(Integer model) {
        this.model = model;
    }

    public final void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

}
