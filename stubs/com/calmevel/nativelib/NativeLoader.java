// Stand-in for what opens the app's native library before MainApplication runs on a device (its
// external functions have no System.loadLibrary of their own): opens the native stand-in library
// that the build makes (target/native, or the path in the setting merchant.nativeLib). A JVM ties
// a library file to the first class loader that opens it, and each Robolectric sandbox is a class
// loader of its own, so each opens its own copy.
package com.calmevel.nativelib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class NativeLoader {
    private static boolean loaded;

    private NativeLoader() {
    }

    public static synchronized void load() {
        if (loaded) return;
        File lib = new File(System.getProperty("merchant.nativeLib", "target/native/libnative-lib.so"));
        try {
            File copy = File.createTempFile("native-lib", ".so");
            copy.deleteOnExit();
            Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getAbsolutePath());
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("native-lib: " + e.getMessage());
        }
        loaded = true;
    }
}
