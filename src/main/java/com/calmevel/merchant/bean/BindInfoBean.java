/*
 * Mutable holder for a user's binding details: user id, phone, real name, account names for
 * several services, an enterprise name and status, and unbinding tips and confirmation. The class
 * has no logic beyond plain getters and setters, and unlike most of the beans beside it, it is not
 * final, so it can be subclassed.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public class BindInfoBean {

    private String alipayAccount;
    /**
     * A primitive int, so it reads 0 when never set and can never be null.
     */
    private int confirmUnBind;
    /**
     * A boxed Integer, so it stays null when never set. Callers that unbox it into an int get a
     * NullPointerException in that case.
     */
    private Integer entBindStatus;
    /**
     * All String fields start null, not empty, so callers must check for null before using them.
     */
    private String entName;
    private String phone;
    private String qqName;
    private String realName;
    private String unBindTips;
    private String userId;
    private String wechatName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public int getConfirmUnBind() {
        return confirmUnBind;
    }

    public Integer getEntBindStatus() {
        return entBindStatus;
    }

    public String getEntName() {
        return entName;
    }

    public String getPhone() {
        return phone;
    }

    public String getQqName() {
        return qqName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUnBindTips() {
        return unBindTips;
    }

    public String getUserId() {
        return userId;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setConfirmUnBind(int confirmUnBind) {
        this.confirmUnBind = confirmUnBind;
    }

    public void setEntBindStatus(Integer entBindStatus) {
        this.entBindStatus = entBindStatus;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUnBindTips(String unBindTips) {
        this.unBindTips = unBindTips;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

}
