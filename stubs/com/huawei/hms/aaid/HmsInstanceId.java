// Stand-in for HMS push's HmsInstanceId: getToken blocks and returns a token computed from the
// app, the device and the app id.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import pushstub.DeviceToken;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!"HCM".equals(scope)) throw new ApiException(907122036, "scope not supported: " + scope);
        return DeviceToken.of(context, "hms", appId);
    }
}
