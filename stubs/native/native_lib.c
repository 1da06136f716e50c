/*
 * Stand-in for the app's native library (libnative-lib), which the first commit calls but does not
 * hold: MainApplication's `external` functions, NativeLib.getPublicKey and
 * CalmevelNative.getQQParam. The SDK start-up hooks do nothing here (BaseMainApplication starts
 * the SDKs); the two getters hand on a setting of this run (a Java system property), so no key or
 * string of the product is held or decoded here. Built by the pom into target/native.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, fallback));
}

#define APP(name) Java_com_calmevel_merchant_application_MainApplication_##name

JNIEXPORT void JNICALL APP(initNormalSDK)(JNIEnv *env, jobject app, jboolean agreed) {}
JNIEXPORT void JNICALL APP(initPrivacySDK)(JNIEnv *env, jobject app, jboolean agreed) {}
JNIEXPORT void JNICALL APP(initBaseSDK)(JNIEnv *env, jobject app, jboolean agreed) {}
JNIEXPORT void JNICALL APP(i)(JNIEnv *env, jobject app) {}
JNIEXPORT void JNICALL APP(j)(JNIEnv *env, jobject app) {}
JNIEXPORT void JNICALL APP(k)(JNIEnv *env, jobject app) {}
JNIEXPORT void JNICALL APP(o)(JNIEnv *env, jobject app, jobject list) {}
JNIEXPORT void JNICALL Java_com_calmevel_merchant_application_MainApplication_00024Companion_c(JNIEnv *env, jobject self) {}

JNIEXPORT jstring JNICALL Java_com_calmevel_merchant_flutter_encipher_NativeLib_getPublicKey(JNIEnv *env, jobject self) {
    return property(env, "merchant.publicKey", "");
}

JNIEXPORT jstring JNICALL Java_com_calmevel_nativelib_CalmevelNative_getQQParam(JNIEnv *env, jclass self) {
    return property(env, "cloudgame.qqParam", "{}");
}
