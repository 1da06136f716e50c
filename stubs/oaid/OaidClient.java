/*
 * Stands in for the OAID library's client (Android_CN_OAID, called here under package oaid). The
 * OAID comes from the vendor's identifier service; this host has none, so every request reports
 * that OAID is unsupported.
 */
package oaid;

import android.content.Context;

public final class OaidClient {
    private OaidClient() { }

    public static void requestOaid(Context context, OaidCallback callback) {
        callback.onError(new UnsupportedOperationException("OAID not supported on this device"));
    }
}
