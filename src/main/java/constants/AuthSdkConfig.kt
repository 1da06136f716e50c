package constants

/**
 * The carrier one-key login SDK's key; a setting (the key is issued per app by the carrier's
 * console and is not part of the source).
 */
object AuthSdkConfig {
    val sdkInfo: String get() = System.getProperty("merchant.authSdkInfo", "")
}
