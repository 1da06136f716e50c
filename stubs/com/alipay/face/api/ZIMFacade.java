/*
 * Stand-in for the face verification SDK (com.alipay.face, ZIM; not served here). No camera and
 * no vendor service: verify answers at once from its input, code 1000 (passed) for a certify id
 * the app got from its server, 1001 (parameter error) without one.
 */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class ZIMFacade {
    private static boolean installed;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        installed = context != null;
    }

    /** The device facts the vendor's server wants for initialising a verification. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"apdidToken\":\"\",\"appName\":\"" + context.getPackageName()
                + "\",\"appVersion\":\"\",\"bioMetaInfo\":\"stand-in\",\"osVersion\":\"" + Build.VERSION.RELEASE
                + "\",\"deviceModel\":\"" + Build.MODEL + "\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (installed && certifyId != null && !certifyId.isEmpty()) {
            response.code = 1000;
            response.reason = "Z5120";
        } else {
            response.code = 1001;
            response.reason = "Z1001";
            response.retMessageSub = installed ? "certifyId 为空" : "未初始化";
        }
        callback.response(response);
    }
}
