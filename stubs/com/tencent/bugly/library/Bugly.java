/*
 * Stands in for Bugly Pro's Bugly (com.tencent.bugly.library). Crash upload needs the vendor's
 * service: here init keeps the builder and the user data and logs crashes instead of uploading.
 */
package com.tencent.bugly.library;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Bugly {
    private static BuglyBuilder builder;
    private static final Map<String, String> USER_DATA = new ConcurrentHashMap<>();

    private Bugly() { }

    public static synchronized void init(Context context, BuglyBuilder b) {
        if (builder != null) return;
        builder = b;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.e("Bugly", "crash of " + b.appId + " " + b.appVersion + " user " + b.userId + " " + USER_DATA, e);
            if (previous != null) previous.uncaughtException(t, e);
        });
    }

    public static void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static BuglyBuilder getBuilder() { return builder; }
}
