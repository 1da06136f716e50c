/*
 * Stands in for the OAID library's helpers (Android_CN_OAID, called here under package oaid): the
 * direct reads ask the device's identifier provider, which this host does not have.
 */
package oaid;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class OaidUtils {
    private OaidUtils() { }

    public static void init(Application application) { }

    /** The OAID from the system identifier provider, "" when it answers nothing, null without one. */
    public static String queryOaid(Context context) {
        return query(context, "content://com.vivo.vms.IdProvider/IdentifierId/OAID");
    }

    public static String queryOaidFallback(Context context) {
        return query(context, "content://com.meizu.flyme.openidsdk/");
    }

    private static String query(Context context, String uri) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            if (cursor == null) return null;
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } catch (Exception e) {
            return null;
        }
    }
}
