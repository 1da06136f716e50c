/*
 * Locates the package that serves the push bind action and gives ConnectionCallbackAdapter the
 * checks and names it needs before binding.
 */
package push.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class PushUtils {
    public static final String ACTION = "com.hihonor.push.action.BIND_PUSH_SERVICE";

    /**
     * The package that serves the push service's bind action, or null when none does.
     */
    public static PushInfo getPushInfo(Context context) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION), 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        PushInfo info = new PushInfo();
        // When several packages match, the first one the package manager returns is used.
        info.packageName = services.get(0).serviceInfo.packageName;
        // The version is best effort: if the lookup fails, version stays unset and the info is
        // still returned.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.version = pi.versionName;
        } catch (Exception ignored) {
        }
        return info;
    }

    public static int checkPushService(Context context, PushInfo info) {
        // 8001001 means no push service package was found; 0 lets the caller go on and bind.
        return info == null || info.packageName == null ? 8001001 : 0;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
