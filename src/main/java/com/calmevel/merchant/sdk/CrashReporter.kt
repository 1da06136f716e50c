/*
 * Starts Bugly crash reporting with the current user id, device model, app version, build number
 * and channel, then attaches one extra user-data entry.
 */
package com.calmevel.merchant.sdk

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.merchant.login.UserInfoManager
import com.tencent.bugly.library.Bugly
import com.tencent.bugly.library.BuglyBuilder

/**
 * 崩溃上报（Bugly）。
 */
abstract class CrashReporter {
    companion object {

        /**
         * 初始化Bugly崩溃上报。
         *
         * @param context 上下文。
         */
        fun initBugly(context: Context) {
            val buglyAppId = "YOUR_BUGLY_APP_ID"
            val buglyAppKey = "YOUR_BUGLY_APP_KEY"
            // Any exception from building or initializing is printed and swallowed, so startup
            // continues without crash reporting.
            try {
                val builder = BuglyBuilder(buglyAppId, buglyAppKey)
                // Read once at init time; nothing here updates it after a later login.
                builder.userId = (UserInfoManager.userId)
                builder.deviceModel = (Build.MODEL)
                builder.appVersion = (AppUtils.getAppVersionName())
                builder.buildNumber = (AppUtils.getAppVersionCode().toLong().toString())
                builder.appChannel = (ChannelUtils.getChannel(context))
                builder.appVersionType = ("2")
                Bugly.init(context, builder)
                Bugly.putUserData(context, "lebianCode","YOUR_LEBIAN_CODE")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
