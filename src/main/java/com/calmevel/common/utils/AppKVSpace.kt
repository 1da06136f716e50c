/*
 * Declares persisted settings in the key-value space named "DefaultSpace". Each var delegates to a
 * bool, string or long property bound to a fixed key, covering consent flags, device identifiers,
 * user data, and splash and theme settings.
 */
package com.calmevel.common.utils

/**
 * The key string, not the Kotlin name, selects the stored entry, so editing a key points the
 * property at a different entry.
 */
class AppKVSpace : MMKVHelper.KVSpace("DefaultSpace") {
    var migrated by boolProperty("Migrated")

    var deviceId by stringProperty("DeviceID")

    var imMessageAddress by stringProperty("ImMessageAddress")

    var userLoginInfo by stringProperty("UserLoginInfo")

    var userInfoBean by stringProperty("UserInfoBean")

    var isOpenLog by boolProperty("isOpenLog", false)

    /**
     * 隐私检查
     */
    var privateIsCheck by boolProperty("PRIVACY_IS_CHECK")

    /**
     * 是否同意隐私
     */
    var agreePrivacy by boolProperty("agreePrivacy")

    /**
     * mac地址
     */
    var macAddress by stringProperty("macAddress")

    /**
     * androidId
     */
    var androidID by stringProperty("androidID")

    /**
     * 开屏广告图片地址
     */
    var splashImageUrl by stringProperty("splashImageUrl")

    /**
     * 应用主题配置
     */
    var appThemeConfig by stringProperty("appThemeConfig")

    /**
     * 开屏广告等待时长
     */
    var splashAwaitTime by longProperty("splashAwaitTime", 1000)
    
    /**
     * OAID
     */
    var oaid by stringProperty("app_oaid")

    var uuid by stringProperty("uuid")

}
