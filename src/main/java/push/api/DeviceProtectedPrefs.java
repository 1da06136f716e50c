/*
 * Opens a named SharedPreferences file in device-protected storage, first moving that file there
 * from the given context's storage. Each move is recorded as a boolean flag under the file name in
 * a separate record file, so it is tried until one succeeds. Writes go through commit, so they are
 * synchronous and report whether they succeeded.
 */
package push.api;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceProtectedPrefs {

    private static final String SP_NAME = "move_to_de_records";
    public final SharedPreferences prefs;

    public DeviceProtectedPrefs(Context context, String name) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        }

        // Device-protected storage can be read before the user unlocks the device, and this call
        // needs API level 24 or later.
        Context deviceContext = context.createDeviceProtectedStorageContext();
        SharedPreferences recordPrefs = deviceContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        boolean moved = recordPrefs.getBoolean(name, false);

        // The flag is set only after a successful move, so a failed move is tried again the next
        // time this class is constructed with the same name.
        if (!moved && deviceContext.moveSharedPreferencesFrom(context, name)) {
            SharedPreferences.Editor editor = recordPrefs.edit();
            editor.putBoolean(name, true);
            editor.apply();
        }

        this.prefs = deviceContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean remove(String key) {
        if (this.prefs == null) {
            return false;
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        if (editor == null) {
            return false;
        }

        return editor.remove(key).commit();
    }

    public boolean putString(String key, String value) {
        if (this.prefs == null) {
            return false;
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        if (editor == null) {
            return false;
        }

        return editor.putString(key, value).commit();
    }
}
