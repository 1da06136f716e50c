/*
 * Holds a user summary: an id, nickname, icon, an isGod flag and two balances. It implements
 * Serializable but declares no serialVersionUID, so the runtime derives one from the class shape.
 * Adding or removing a field therefore makes previously serialized instances fail to deserialize.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class UserInfoBean implements Serializable {
    private long balance;
    /**
     * Starts at 0.0 as a boxed Double, but the setter accepts null, after which unboxing the
     * getter's result throws.
     */
    private Double blockCoinBalanceMoney = Double.valueOf(0.0d);
    private boolean isGod;
    private String nickName;
    private String userIcon;
    private String userId;

    public final boolean isGod() {
        return this.isGod;
    }

    public final void setGod(boolean isGod) {
        this.isGod = isGod;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserIcon() {
        return this.userIcon;
    }

    public final void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final long getBalance() {
        return this.balance;
    }

    public final void setBalance(long balance) {
        this.balance = balance;
    }

    public final Double getBlockCoinBalanceMoney() {
        return this.blockCoinBalanceMoney;
    }

    public final void setBlockCoinBalanceMoney(Double blockCoinBalanceMoney) {
        this.blockCoinBalanceMoney = blockCoinBalanceMoney;
    }
}
