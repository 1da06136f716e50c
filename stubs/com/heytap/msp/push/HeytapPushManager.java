// Stand-in for Heytap MSP push's HeytapPushManager: register and getRegister answer through the
// app's callback with a register id computed from the app, the device and the app key.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import pushstub.DeviceToken;

public class HeytapPushManager {
    private static Context context;
    private static String appKey;
    private static ICallBackResultService callback;
    public static boolean notificationPermissionRequested;

    public static boolean isSupportPush(Context ctx) {
        return true;
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    public static void register(Context ctx, String key, String secret, ICallBackResultService cb) {
        appKey = key;
        callback = cb;
        getRegister();
    }

    public static void getRegister() {
        ICallBackResultService cb = callback;
        if (cb == null) return;
        if (context == null) {
            DeviceToken.post(() -> cb.onError(-2, "not initialized", null, null));
            return;
        }
        String id = DeviceToken.of(context, "heytap", appKey);
        DeviceToken.post(() -> cb.onRegister(0, id, context.getPackageName(), null));
    }

    public static void requestNotificationPermission() {
        notificationPermissionRequested = true;
    }
}
