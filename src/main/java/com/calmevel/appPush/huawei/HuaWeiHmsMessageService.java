package com.calmevel.appPush.huawei;

import android.os.Bundle;

import com.calmevel.appPush.PushHelper;
import com.calmevel.appPush.PushResult;
import com.calmevel.appPush.PushType;
import com.huawei.hms.push.HmsMessageService;

public final class HuaWeiHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        if (token == null || token.length() == 0) {
            return;
        }
        PushHelper pushHelper = PushHelper.INSTANCE;
        pushHelper.cacheResult(new PushResult(PushType.HUAWEI, token));
        pushHelper.publishTokens();
    }
}
