package com.calmevel.appPush.honor;

import com.calmevel.appPush.PushHelper;
import com.calmevel.appPush.PushResult;
import com.calmevel.appPush.PushType;
import com.hihonor.push.sdk.HonorMessageService;

import push.api.c_2;

public final class HonorPushMessageService extends HonorMessageService {
    @Override
    public void c(c_2 data) {
        super.c(data);
    }

    /**
     * A null or empty string is ignored. Otherwise it is cached under PushType.HONOR and all
     * tokens are published.
     */
    @Override
    public void d(String str) {
        super.d(str);
        if (str == null || str.length() == 0) {
            return;
        }
        PushHelper pushHelper = PushHelper.INSTANCE;
        pushHelper.cacheResult(new PushResult(PushType.HONOR, str));
        pushHelper.publishTokens();
    }
}
