/* Stands in for Bugly Pro's BuglyBuilder (com.tencent.bugly.library): the init values. */
package com.tencent.bugly.library;

public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String userId;
    public String deviceModel;
    public String appVersion;
    public String buildNumber;
    public String appChannel;
    public String appVersionType;

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
