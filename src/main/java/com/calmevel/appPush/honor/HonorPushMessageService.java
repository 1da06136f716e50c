package com.calmevel.appPush.honor;

import com.calmevel.appPush.PushHelper;
import com.calmevel.appPush.PushResult;
import com.calmevel.appPush.PushType;
import com.hihonor.push.sdk.HonorMessageService;

import com.hihonor.push.sdk.HonorPushDataMsg;

public final class HonorPushMessageService extends HonorMessageService {
    @Override
    public void onMessageReceived(HonorPushDataMsg data) {
        super.onMessageReceived(data);
    }

    /**
     * A null or empty string is ignored. Otherwise it is cached under PushType.HONOR and all
     * tokens are published.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (token == null || token.length() == 0) {
            return;
        }
        PushHelper pushHelper = PushHelper.INSTANCE;
        pushHelper.cacheResult(new PushResult(PushType.HONOR, token));
        pushHelper.publishTokens();
    }
}
