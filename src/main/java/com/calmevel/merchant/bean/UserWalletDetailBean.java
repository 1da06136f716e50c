/*
 * Holds a wallet summary: float expenditure and income totals plus an ArrayList of ApplyRecordBean
 * entries. The list starts null and getList returns it unchecked, so a list that was never set
 * reads as null, not empty.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class UserWalletDetailBean {
    private float expenditure;
    private float income;
    private ArrayList<ApplyRecordBean> list;

    public final ArrayList<ApplyRecordBean> getList() {
        return this.list;
    }

    public final void setList(ArrayList<ApplyRecordBean> list) {
        this.list = list;
    }

    public final float getExpenditure() {
        return this.expenditure;
    }

    public final void setExpenditure(float expenditure) {
        this.expenditure = expenditure;
    }

    public final float getIncome() {
        return this.income;
    }

    public final void setIncome(float income) {
        this.income = income;
    }
}
