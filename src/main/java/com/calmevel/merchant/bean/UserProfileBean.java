/*
 * Holds a user profile record with counters, balances, personal details and a list of fan profiles
 * of the same type. Most accessors store and return values directly. Several string getters turn a
 * missing value into an empty string, and getFans turns a missing list into an empty one, so
 * callers of those never get null. Two accessor pairs share one field, while nickName and nickname
 * are separate fields with separate accessors. setLocalFollowStatus changes followStatus only
 * through getFollowStatus and setFollowStatus, so overriding those in a subclass changes its
 * behaviour.
 */
package com.calmevel.merchant.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is not final and is Serializable. Serializing it also serializes each fan in fans, so
 * a fans list whose class is not Serializable makes writeObject throw NotSerializableException,
 * while an ArrayList works.
 */
@Keep
public class UserProfileBean implements Serializable {
    private String address;
    private int auditFailNum;
    private int auditingNum;
    private long balance;
    private String banner;
    private String birth;
    private int certifieStatus;
    private String city;
    /**
     * Backs both getDraftNum/setDraftNum and getCommentDraftNum/setCommentDraftNum, so setting
     * either pair changes what both getters return. videoDraftNum is a separate field.
     */
    private int commentDraftNum;
    private int commentNum;
    private long countDownSecond;
    private long dayIncome;
    private List<UserProfileBean> fans;
    private int fansNum;
    private int followGameNum;
    private int followNum;
    private int followStatus;
    private long gemBalance;
    /**
     * gender and sex are two separate int fields with their own accessors, and neither setter
     * updates the other.
     */
    private int gender;
    private int honorLevel;
    private long income;
    private int inviteNum;
    private int likeNum;
    /**
     * nickName and nickname differ only in case and are stored independently, so setting one
     * leaves the other unchanged. Both getters map null or empty to an empty string.
     */
    private String nickName;
    private String nickname;
    private int playNum;
    private int selfHome;
    private int sex;
    private int showAddress;
    private String signature;
    private int thumbsNum;
    private int unReadMsgNum;
    private String userIcon;
    private String userId;
    private int userLevel;
    private String userRoute;
    private String videoAuditCover;
    private int videoAuditNum;
    private String videoDraftCover;
    private int videoDraftNum;
    private int worksNum;

    /**
     * countDownSecond is a long returned as stored; nothing here decrements it or compares it with
     * a clock.
     */
    public long getCountDownSecond() {
        return this.countDownSecond;
    }

    public void setCountDownSecond(long countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public int getCertifieStatus() {
        return this.certifieStatus;
    }

    public void setCertifieStatus(int certifieStatus) {
        this.certifieStatus = certifieStatus;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both cases return an
     * empty string, while a stored " " is returned as is. getUserId, getUserIcon, getNickName,
     * getBirth and getNickname follow the same rule.
     */
    public String getBanner() {
        return TextUtils.isEmpty(this.banner) ? "" : this.banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUserId() {
        return TextUtils.isEmpty(this.userId) ? "" : this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return TextUtils.isEmpty(this.userIcon) ? "" : this.userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return TextUtils.isEmpty(this.nickName) ? "" : this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * dayIncome, income, balance and gemBalance are longs that default to 0 and are returned
     * exactly as set, with no unit conversion.
     */
    public long getDayIncome() {
        return this.dayIncome;
    }

    public void setDayIncome(long dayIncome) {
        this.dayIncome = dayIncome;
    }

    public long getIncome() {
        return this.income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getWorksNum() {
        return this.worksNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public int getDraftNum() {
        return this.commentDraftNum;
    }

    public void setDraftNum(int commentDraftNum) {
        this.commentDraftNum = commentDraftNum;
    }

    /**
     * Checks only for null. An empty stored value is returned as the same empty string, so the
     * result matches the TextUtils form used by getBanner.
     */
    public String getVideoDraftCover() {
        return this.videoDraftCover == null ? "" : this.videoDraftCover;
    }

    public void setVideoDraftCover(String videoDraftCover) {
        this.videoDraftCover = videoDraftCover;
    }

    public int getAuditFailNum() {
        return this.auditFailNum;
    }

    public void setAuditFailNum(int auditFailNum) {
        this.auditFailNum = auditFailNum;
    }

    public int getAuditingNum() {
        return this.auditingNum;
    }

    public void setAuditingNum(int auditingNum) {
        this.auditingNum = auditingNum;
    }

    public int getVideoAuditNum() {
        return this.videoAuditNum;
    }

    public void setVideoAuditNum(int videoAuditNum) {
        this.videoAuditNum = videoAuditNum;
    }

    public String getVideoAuditCover() {
        return this.videoAuditCover == null ? "" : this.videoAuditCover;
    }

    public void setVideoAuditCover(String videoAuditCover) {
        this.videoAuditCover = videoAuditCover;
    }

    public int getVideoDraftNum() {
        return this.videoDraftNum;
    }

    public void setVideoDraftNum(int videoDraftNum) {
        this.videoDraftNum = videoDraftNum;
    }

    public int getCommentDraftNum() {
        return this.commentDraftNum;
    }

    public void setCommentDraftNum(int commentDraftNum) {
        this.commentDraftNum = commentDraftNum;
    }

    public int getPlayNum() {
        return this.playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getFollowGameNum() {
        return this.followGameNum;
    }

    public void setFollowGameNum(int followGameNum) {
        this.followGameNum = followGameNum;
    }

    public long getBalance() {
        return this.balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getGemBalance() {
        return this.gemBalance;
    }

    public void setGemBalance(long gemBalance) {
        this.gemBalance = gemBalance;
    }

    /**
     * When fans is null, each call returns a new ArrayList that is not stored, so anything added
     * to it is lost. With fans null, getFans().add(p) followed by getFans().size() gives 0.
     */
    public List<UserProfileBean> getFans() {
        return this.fans == null ? new ArrayList<>() : this.fans;
    }

    public void setFans(List<UserProfileBean> fans) {
        this.fans = fans;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return this.followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    /**
     * followStatus is read and written by setLocalFollowStatus, which acts only on values 0 to 3.
     */
    public int getFollowStatus() {
        return this.followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getShowAddress() {
        return this.showAddress;
    }

    public void setShowAddress(int showAddress) {
        this.showAddress = showAddress;
    }

    // Toggles the follow status locally: 0 <-> 1, 2 <-> 3
    public void setLocalFollowStatus() {
        // Any status outside 0 to 3 falls through every branch and is left unchanged, for example
        // 5 stays 5. Calling the method twice restores the starting value, so 2 goes to 3 and back
        // to 2.
        if (getFollowStatus() == 0) {
            setFollowStatus(1);
        } else if (getFollowStatus() == 1) {
            setFollowStatus(0);
        } else if (getFollowStatus() == 2) {
            setFollowStatus(3);
        } else if (getFollowStatus() == 3) {
            setFollowStatus(2);
        }
    }

    public int getSelfHome() {
        return this.selfHome;
    }

    public void setSelfHome(int selfHome) {
        this.selfHome = selfHome;
    }

    public int getUnReadMsgNum() {
        return this.unReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    /**
     * Returns the stored value with no substitution, so this method, getCity and getSignature can
     * return null, unlike the name and id getters.
     */
    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirth() {
        return TextUtils.isEmpty(this.birth) ? "" : this.birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return TextUtils.isEmpty(this.nickname) ? "" : this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Like getVideoDraftCover, this replaces only null with an empty string.
     */
    public String getUserRoute() {
        return this.userRoute == null ? "" : this.userRoute;
    }

    public void setUserRoute(String userRoute) {
        this.userRoute = userRoute;
    }

    public int getInviteNum() {
        return this.inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getHonorLevel() {
        return this.honorLevel;
    }

    public void setHonorLevel(int honorLevel) {
        this.honorLevel = honorLevel;
    }

    public int getThumbsNum() {
        return this.thumbsNum;
    }

    public void setThumbsNum(int thumbsNum) {
        this.thumbsNum = thumbsNum;
    }
}
