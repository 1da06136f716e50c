// Stand-in for Umeng push SDK's PushAgent: register answers through the callback with a device
// token computed from the app, the device and the app key given to UMConfigure.init.
package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import pushstub.DeviceToken;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String resourcePackageName;
    public boolean started;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void onAppStart() {
        started = true;
    }

    public void register(UPushRegisterCallback callback) {
        String key = UMConfigure.appKey;
        DeviceToken.post(() -> {
            if (key == null) callback.onFailure("-1", "UMConfigure.init was not called");
            else callback.onSuccess(DeviceToken.of(context, "umeng", key));
        });
    }
}
