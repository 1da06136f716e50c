/*
 * Holds an application-wide context and a top activity, each in a weak reference so this holder
 * never keeps them alive. getContext prefers the top activity and falls back to the stored
 * context, returning null if both were cleared. Null arguments to either setter are ignored, so
 * the previous reference stays in place.
 */
package com.vallario.expand.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 全局上下文辅助
 */
public final class AppContextHelper {
    private AppContextHelper() {
    }

    public static final AppContextHelper INSTANCE = new AppContextHelper();

    private static WeakReference<Context> mContext = new WeakReference<>(null);

    public final Context getContext() {
        return getTopActivity() != null ? getTopActivity() : mContext.get();
    }

    public final void setContext(Context context) {
        if (context == null) {
            return;
        }

        mContext = new WeakReference<>(context);
    }

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public final Activity getTopActivity() {
        return topActivity.get();
    }

    public final void setTopActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        topActivity = new WeakReference<>(activity);
    }
}
