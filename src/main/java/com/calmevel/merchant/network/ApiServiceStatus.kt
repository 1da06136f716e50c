/*
 * Decides once per process, from a remote JSON switch, whether a service status notice applies to
 * the current user, and caches that verdict. isServiceOpen runs a single synchronous fetch under a
 * lock, and fetchStatus compares the last two digits of the user id with the configured ratio.
 * When the notice applies, the parsed bean goes to statusLiveData on the UI thread, and showStatus
 * shows it as a dialog whose button runs the bean's route.
 */
package com.calmevel.merchant.network

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.router.RouterManage
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

object ApiServiceStatus {
    /**
     * -1 means not fetched yet; after the first fetch it holds 0 or 1 for the rest of the process.
     */
    private var cachedStatus = -1
    private val lock = Any()
    var statusLiveData = MutableLiveData<ApiServiceStatusBean>()

    @Keep
    data class ApiServiceStatusBean(
        val open: String?,
        val title: String?,
        val content: String?,
        val commit: String?,
        val ratio: String?,
        val route: String?
    )

    private fun postStatus(bean: ApiServiceStatusBean) {
        statusLiveData.value = bean
    }

    /**
     * 显示服务状态弹框
     */
    private fun showServiceDialog(context: Context, bean: ApiServiceStatusBean) {
        val title = bean.title ?: ""
        val content = bean.content ?: ""
        val commit = bean.commit ?: ""

        // Neither a back press nor a tap outside closes this dialog; the confirm button runs the
        // bean's route.
        AppCenterDialog(
            context = context, title = title, desc = content, okBtnStr = commit, cancelBtnStr = "",
            outBackDismiss = false, outTouchDismiss = false, okBtnClick = {
                executeStatusRoute(context, bean)
            }
        ).showDialog()
    }

    /**
     * 执行服务状态路由
     */
    private fun executeStatusRoute(context: Context, bean: ApiServiceStatusBean) {
        RouterManage.executeRouter(context, bean.route ?: "")
    }

    /**
     * 构建服务状态URL
     */
    private fun buildStatusUrl(): String {
        // The timestamp makes each request URL different, so a cache keyed on the URL cannot
        // return an earlier copy.
        return "${AppHosts.static}/crash/merchant/pro.json?timestamp=${System.currentTimeMillis()}"
    }

    /**
     * The first call blocks its thread during the network fetch, up to 3-second connect, read and
     * write timeouts; the result is true only when fetchStatus returned 1.
     */
    fun isServiceOpen(): Boolean {
        return synchronized(lock) {
            if (cachedStatus == -1) {
                cachedStatus = fetchStatus()
            }
            cachedStatus == 1
        }
    }

    /**
     * 拉取服务状态配置，开关打开且用户落在比例内时返回 0，否则返回 1
     */
    private fun fetchStatus(): Int {
        return try {
            val response = OkHttpClient.Builder().apply {
                connectTimeout(3000, TimeUnit.MILLISECONDS)
                readTimeout(3000, TimeUnit.MILLISECONDS)
                writeTimeout(3000, TimeUnit.MILLISECONDS)
            }.build().newCall(Request.Builder().url(buildStatusUrl()).build()).execute()

            if (response.code == 200) {
                val json = response.body?.string() ?: ""
                LogUtils.v("ApiServiceStatus Json:$json")

                val bean = GsonUtils.fromJson(json, ApiServiceStatusBean::class.java)
                val ratio = bean.ratio?.toIntOrNull() ?: 0
                val uid = UserInfoManager.userId?.toLongOrNull() ?: 0L

                // Example: uid 12345 with ratio 30 gives 45 > 30, so the result is 1, while uid
                // 12320 gives 20 and returns 0 when open is "1". A missing uid counts as 0 and
                // falls within any ratio of 0 or more.
                if (bean.open != "1" || (uid % 100 > ratio)) {
                    return 1
                } else {
                    ThreadUtils.runOnUiThread {
                        postStatus(bean)
                    }
                    return 0
                }
            }
            1
        } catch (e: Exception) {
            // Timeouts, network errors and parse failures all yield 1, as does any non-200
            // response.
            e.printStackTrace()
            1
        }
    }

    /**
     * 显示服务状态
     */
    fun showStatus(context: Context, data: ApiServiceStatusBean) {
        ThreadUtils.runOnUiThread {
            showServiceDialog(context, data)
        }
    }
}
