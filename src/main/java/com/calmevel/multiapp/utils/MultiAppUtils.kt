/*
 * Turns fetched app records into integer status codes: 200 when the check passes, 1 when the app
 * is not installed, 2 when the launcher needs an update, 3 when the signature differs, and -1 when
 * the record can't be fetched or a check throws. queryGameAppStatus and queryLaunchAppStatus fetch
 * the record through MultiAppHttpUtils on Dispatchers.IO. They then pass it to checkAppSignature
 * or checkLauncherVersion, and the launcher check compares versions part by part with
 * isVersionLower.
 */
package com.calmevel.multiapp.utils

import com.blankj.utilcode.util.AppUtils
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.multiapp.bean.ApplicationInfoBean
import com.vallario.expand.safeGet
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MultiAppUtils {

    companion object {

        /**
         * 比较两个版本号是否大于小于或者等于,
         * 只比较正整数版本号[1, 20, 0, 913]之类的，所以版本号末尾不要携带alpha,beta等字样
         * 格式可以为一位数或者多位数如[1,2,3,4]、[4,6]
         * @param versionString1 版本号1
         * @param versionString2 版本号2
         * @return true为小于false为等于或者大于
         */
        fun isVersionLower(versionString1: String, versionString2: String): Boolean {
            try {
                // A part that is not a plain integer, such as "2-beta", makes toInt throw, so the
                // catch below reports the version as not lower.
                val versionNumbers1 = versionString1.split(Regex("\\.")).map { it.toInt() }
                val versionNumbers2 = versionString2.split(Regex("\\.")).map { it.toInt() }
                val maxLength = max(versionNumbers1.size, versionNumbers2.size)
                repeat(maxLength) { index ->
                    val number1 = versionNumbers1.getOrElse(index) { 0 }
                    val number2 = versionNumbers2.getOrElse(index) { 0 }
                    if (number1 < number2) {
                        return true
                    } else if (number1 > number2) {
                        return false
                    }
                }
                return false // 版本号完全相等
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        //检测版本签名是否正常
        fun checkAppSignature(data: ApplicationInfoBean): Int {
            if (!AppUtils.isAppInstalled(data.packageName)) {
                return 1 // 应用未安装
            } else {
                // The first MD5 signature has its colons removed and is compared with appSign
                // ignoring case; a null appSign never matches, because null is unequal to any
                // String, so it yields 3.
                val appSignature = AppUtils.getAppSignaturesMD5(data.packageName).safeGet(0)?.replace(":", "") ?: ""
                return if (data.appSign?.lowercase() != appSignature.lowercase()) {
                    3 // 签名不一致
                } else {
                    200
                }
            }
        }

        //检测启动器版本是否需要更新
        fun checkLauncherVersion(data: ApplicationInfoBean): Int {
            if (!AppUtils.isAppInstalled("com.calmevel.multilauncher")) {
                return 1 // 启动器未安装
            } else {
                // Each part is compared as a number, so a local 1.9 against a server 1.10 finds 9
                // < 10 and returns 2, where a plain string comparison would not.
                AppUtils.getAppVersionName("com.calmevel.multilauncher").let { localVersionName ->
                    if (isVersionLower(localVersionName, data.version ?: "")) {
                        return 2 // 启动器需要更新
                    } else {
                        return 200
                    }
                }
            }
        }

        /**
         * 查询游戏相关状态的信息
         */
        suspend fun queryGameAppStatus(): Int {
            return withContext(Dispatchers.IO) {
                try {
                    // A null record, or any exception from the fetch or the signature check,
                    // yields -1, which is kept apart from the check's own codes.
                    MultiAppHttpUtils.queryGameAppInfo(MultiAppSDK.gameId)
                        ?.let {
                            return@withContext checkAppSignature(it)
                        } ?: return@withContext -1
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext -1
                }
            }
        }

        /**
         * 查询启动器相关状态的信息
         */
        suspend fun queryLaunchAppStatus(): Int {
            return withContext(Dispatchers.IO) {
                try {
                    // Works like the game query, including the -1 fallback, but runs the launcher
                    // version check instead of the signature check.
                    MultiAppHttpUtils.queryLaunchAppInfo()
                        ?.let {
                            return@withContext checkLauncherVersion(it)
                        } ?: return@withContext -1
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext -1
                }
            }
        }


    }

}
