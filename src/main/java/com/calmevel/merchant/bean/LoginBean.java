/*
 * Mutable holder for a login session: device id, token, user id, nickname, icon, an address
 * string, an integer in flag and a log level. Getters return the stored values, except getToken,
 * which never returns null.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public class LoginBean {

    private String deviceId;
    private String icon;
    private String imServerAddress;
    private int in;
    /**
     * Defaults to -1, unlike the in flag, which starts at 0, so a caller can tell when no log
     * level was set.
     */
    private int logLevel = -1;
    private String nickName;
    private String token;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getIcon() {
        return icon;
    }

    public String getImServerAddress() {
        return imServerAddress;
    }

    public int getIn() {
        return in;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        // A null token is returned as an empty string, so callers can use the result without a
        // null check.
        return token == null ? "" : token;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImServerAddress(String imServerAddress) {
        this.imServerAddress = imServerAddress;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * This prints the raw token field, so a null token shows as null here, not as the empty string
     * that getToken returns. imServerAddress and logLevel are not included.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "deviceId='" + deviceId + '\'' +
                ", token='" + token + '\'' +
                ", in=" + in +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
