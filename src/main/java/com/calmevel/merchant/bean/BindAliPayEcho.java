/*
 * Plain holder for an account string and a name string. Both fields start null, and the getters
 * and setters pass values through unchanged.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class BindAliPayEcho {

    private String alipayAccount;
    private String alipayName;

    public final String getAlipayAccount() {
        return alipayAccount;
    }

    public final String getAlipayName() {
        return alipayName;
    }

    public final void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public final void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

}
