/*
 * Mutable record of one diamond transaction. It holds integer codes for bid type, charge status,
 * pay type and type, plus strings for the date text, diamond count, money, remark and trade
 * number. The class has only accessors, with no parsing or checks on any field.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class DiamondRecordBean {

    /**
     * The four int codes default to 0 when never set.
     */
    private int bidType;
    private int chargeStatus;
    /**
     * The string fields start null. Amounts such as diamondNum and money are kept as text, so any
     * arithmetic on them needs parsing by the caller.
     */
    private String dateDes;
    private String diamondNum;
    private String money;
    private int payType;
    private String remark;
    private String tradeNo;
    private int type;

    public final int getBidType() {
        return bidType;
    }

    public final int getChargeStatus() {
        return chargeStatus;
    }

    public final String getDateDes() {
        return dateDes;
    }

    public final String getDiamondNum() {
        return diamondNum;
    }

    public final String getMoney() {
        return money;
    }

    public final int getPayType() {
        return payType;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getTradeNo() {
        return tradeNo;
    }

    public final int getType() {
        return type;
    }

    public final void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public final void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public final void setDateDes(String dateDes) {
        this.dateDes = dateDes;
    }

    public final void setDiamondNum(String diamondNum) {
        this.diamondNum = diamondNum;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setPayType(int payType) {
        this.payType = payType;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
