/*
 * Stands in for MMKV (com.tencent:mmkv, whose native code does not load on the JVM): the members
 * the app calls, each space kept in the SharedPreferences file of its id.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context context;
    private final String name;

    private MMKV(String name) { this.name = name; }

    /** The space's file, looked up through the latest initialize()'s context (one store per process). */
    private SharedPreferences prefs() { return context.getSharedPreferences(name, Context.MODE_PRIVATE); }

    /** Returns the root directory of the stores. */
    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV("mmkv_" + mmapID);
    }

    public static MMKV defaultMMKV() { return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE); }

    public boolean encode(String key, long value) { prefs().edit().putLong(key, value).apply(); return true; }

    public boolean encode(String key, String value) { prefs().edit().putString(key, value).apply(); return true; }

    public boolean encode(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); return true; }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs().getBoolean(key, defaultValue); }

    public String decodeString(String key, String defaultValue) { return prefs().getString(key, defaultValue); }

    public long decodeLong(String key, long defaultValue) { return prefs().getLong(key, defaultValue); }

    public void removeValueForKey(String key) { prefs().edit().remove(key).apply(); }

    public void clearAll() { prefs().edit().clear().apply(); }

    /** Copies the preferences' entries in; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        SharedPreferences.Editor editor = prefs().edit();
        int count = 0;
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else continue;
            count++;
        }
        editor.apply();
        return count;
    }
}
