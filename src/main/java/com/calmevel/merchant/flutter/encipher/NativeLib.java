/*
 * Loads native-lib when the class initializes; getPublicKey is implemented natively.
 */
package com.calmevel.merchant.flutter.encipher;

public class NativeLib {
    static {
        System.loadLibrary("native-lib");
    }

    public native String getPublicKey();
}
