// Stand-in for Umeng common SDK's UMConfigure: keeps the app key and channel; there is no OAID service here.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static String messageSecret;
    public static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
    }

    public static void init(Context context, String key, String ch, int deviceType, String secret) {
        preInit(context, key, ch);
        messageSecret = secret;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        pushstub.DeviceToken.post(() -> listener.onGetOaid(null));
    }
}
