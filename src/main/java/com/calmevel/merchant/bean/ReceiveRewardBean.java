/*
 * Holds a reward prompt as plain data: a title, description, remark, an integer type and button
 * type, and a list of RewardsBean items. Each item gives one reward's type, value, icon and
 * description. The outer class and its items only store and return values.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ReceiveRewardBean {
    /**
     * Both int codes here read 0 when never set, so a 0 cannot be told apart from an unset value.
     */
    private int buttonType;
    private String desc;
    private String remark;
    /**
     * Has no default, so getRewards returns null, not an empty list, until setRewards is called.
     * The list is stored as passed, not copied.
     */
    private List<RewardsBean> rewards;
    private String title;
    private int type;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final int getButtonType() {
        return this.buttonType;
    }

    public final void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public final List<RewardsBean> getRewards() {
        return this.rewards;
    }

    public final void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    @Keep
    public static final class RewardsBean {
        private String icon;
        private String rewardDesc;
        private int rewardType;
        /**
         * A float, so a value such as 0.1 is held only approximately. It is returned as stored
         * with no rounding.
         */
        private float rewardValue;

        public final int getRewardType() {
            return this.rewardType;
        }

        public final void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public final float getRewardValue() {
            return this.rewardValue;
        }

        public final void setRewardValue(float rewardValue) {
            this.rewardValue = rewardValue;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final String getRewardDesc() {
            return this.rewardDesc;
        }

        public final void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }
    }
}
