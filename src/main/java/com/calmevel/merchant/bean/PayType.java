/*
 * Describes one payment option in a list: a display name, a type string, an integer pay type code
 * and an icon id. It also holds a price to pay, a coin balance and selection and disabled flags.
 * The four-argument constructor fills only the descriptive fields, and the setters change the
 * state afterwards.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class PayType {
    /**
     * The price is a double and the balance a long. Both start at 0 whichever constructor is used.
     */
    private double needPayPrice;
    private Integer icon = 0;
    private String name = "";
    private String type = "";
    /**
     * The flags start false.
     */
    private boolean isCheck;
    /**
     * isDisabled and isDisable are two separate fields, each with its own getter and setter, so
     * setting one never changes the other.
     */
    private boolean isDisabled;
    private boolean isDisable;
    private Integer payType = 0;
    private long userCoinBalance;

    /**
     * Leaves the name and type empty and sets icon and payType to 0.
     */
    public PayType() {
    }

    /**
     * The int payType is boxed into the Integer field. The icon argument is stored as given, so a
     * null icon is kept as null.
     */
    public PayType(String name, String type, int payType, Integer icon) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.payType = payType;
    }
    public final Integer getIcon() {
        return icon;
    }
    public final String getName() {
        return name;
    }

    public final double getNeedPayPrice() {
        return needPayPrice;
    }

    public final Integer getPayType() {
        return payType;
    }

    public final String getType() {
        return type;
    }

    public final long getUserCoinBalance() {
        return userCoinBalance;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    public final boolean isDisable() {
        return isDisable;
    }

    public final boolean isDisabled() {
        return isDisabled;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setDisable(boolean isDisable) {
        this.isDisable = isDisable;
    }

    public final void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public final void setIcon(Integer icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public final void setPayType(Integer payType) {
        this.payType = payType;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserCoinBalance(long userCoinBalance) {
        this.userCoinBalance = userCoinBalance;
    }

}
