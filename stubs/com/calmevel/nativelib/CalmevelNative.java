// Stand-in for the Java side of the app's native module (com.calmevel.nativelib), which the first
// commit calls but does not hold: its one called member, answered by the native stand-in library
// (stubs/native/native_lib.c).
package com.calmevel.nativelib;

public final class CalmevelNative {
    static {
        NativeLoader.load();
    }

    private CalmevelNative() {
    }

    public static native String getQQParam();
}
