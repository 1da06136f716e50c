/*
 * Writes push errors to the Android error log under the tag HonorPush.
 */
package push.api;

import android.util.Log;

public final class SdkLog {
    public static void error(String message) {
        Log.e("HonorPush", message);
    }
}
