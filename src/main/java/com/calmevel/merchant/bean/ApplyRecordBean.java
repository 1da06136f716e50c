/*
 * Mutable record of one application entry: an icon, a time text, a BigDecimal amount, integer
 * status and type codes, a title, and separate success and failure reason texts. It has only
 * getters and setters with no checks, so any value, including null, can be stored.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public final class ApplyRecordBean {

    private String icon = "";
    private String time = "";
    /**
     * This is the only field without a default, so getNumber returns null until setNumber is
     * called, while the string fields start empty.
     */
    private BigDecimal number;
    /**
     * Status and type both start at 0 when no value is set.
     */
    private int status = 0;
    private int type = 0;
    private String title = "";
    private String successReason = "";
    private String failReason = "";

    public final String getFailReason() {
        return failReason;
    }

    public final String getIcon() {
        return icon;
    }

    public final BigDecimal getNumber() {
        return number;
    }

    public final int getStatus() {
        return status;
    }

    public final String getSuccessReason() {
        return successReason;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setNumber(BigDecimal number) {
        this.number = number;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSuccessReason(String successReason) {
        this.successReason = successReason;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
