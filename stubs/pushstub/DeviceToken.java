// Shared by the vendor push stand-ins (Umeng, HMS, Honor, Heytap, vivo, MiPush): the token a
// vendor's push service would issue, computed from the vendor, the app, the device and the app id.
package pushstub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

public final class DeviceToken {
    public static String of(Context context, String vendor, String appId) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((vendor + "|" + context.getPackageName() + "|" + device + "|" + appId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(vendor);
            for (int i = 0; i < 16; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Vendor SDKs answer on the main thread, after the call has returned. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
