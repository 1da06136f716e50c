// Stand-in for vivo push's PushClient: turnOnPush needs initialize with the privacy statement
// agreed; getRegId answers with a reg id computed from the app and the device.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import pushstub.DeviceToken;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private boolean turnedOn;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    /**
     * Always true in this stub, whereas vivo's SDK reports whether the device supports its push
     * service.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) throw new VivoPushException("privacy statement not agreed");
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        turnedOn = initialized;
        int state = initialized ? 0 : 101;
        DeviceToken.post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        String id = turnedOn ? DeviceToken.of(context, "vivo", context.getPackageName()) : null;
        DeviceToken.post(() -> {
            if (id != null) listener.onSuccess(id);
            else listener.onFail(101);
        });
    }
}
