// Stand-in for MiPush's MiPushClient: registerPush answers through the app's PushMessageReceiver
// (a broadcast to the app's own package) with a reg id computed from the app, the device and the app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import pushstub.DeviceToken;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static boolean shouldUseMIUIPush(Context context) {
        return true;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        ArrayList<String> args = new ArrayList<>();
        args.add(DeviceToken.of(app, "mi", appId));
        Logger.log("registerPush " + app.getPackageName());
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra("command", COMMAND_REGISTER).putStringArrayListExtra("args", args).putExtra("resultCode", 0L);
        DeviceToken.post(() -> app.sendBroadcast(intent));
    }
}
