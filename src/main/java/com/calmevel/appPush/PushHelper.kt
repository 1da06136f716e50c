/*
 * Collects push tokens from six push providers in parallel and hands the non-blank results to one
 * stored callback. init saves the callback and, only in the main process, starts the fetch on an
 * IO coroutine. Each provider fetch runs as its own async task with its own timeout, and errors
 * become null. Results are cached by platform name on the main thread and then published.
 * preInitUmeng is separate and only pre-initialises the Umeng SDK.
 */
package com.calmevel.appPush

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.calmevel.appPush.honor.HonorRegister
import com.calmevel.appPush.huawei.HuaweiRegister
import com.calmevel.appPush.oppo.OppoRegister
import com.calmevel.appPush.umeng.UmengRegister
import com.calmevel.appPush.vivo.VivoRegister
import com.calmevel.appPush.xiaomi.XiaomiRegister
import com.calmevel.common.utils.ChannelUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

object PushHelper {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later init calls can
     * still start fetches.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    /**
     * Keyed by platform, so a later result for the same platform replaces the earlier one.
     */
    private var tokens = mutableMapOf<String, PushResult>() // Map to track platform-specific tokens
    /**
     * Stays null until init runs, so publishTokens before then only logs.
     */
    private var tokenCallback: ((List<PushResult>) -> Unit)? = null

    @JvmStatic
    fun init(context: Context, onResponse: (List<PushResult>) -> Unit) {
        // 保存回调
        tokenCallback = onResponse

        // 主进程中获取推送Token
        if (UMUtils.isMainProgress(context)) {
            // Outside the main process the callback is still stored, but no fetch starts.
            scope.launch {
                getToken(context)
            }
        }
    }

    /**
     * 预初始化友盟SDK
     */
    @JvmStatic
    fun preInitUmeng(context: Context) {
        UMConfigure.setLogEnabled(false)
        // Passes the app key from PushConfig2 and the install channel to Umeng.
        UMConfigure.preInit(context, PushConfig2.umengAppKey, ChannelUtils.getChannel(context))
    }

    /**
     * 缓存推送结果
     * @param result 推送结果
     */
    fun cacheResult(result: PushResult) {
        tokens[result.platform] = result
    }

    /**
     * 获取所有推送平台的Token
     */
    private suspend fun getToken(context: Context) {
        // supervisorScope keeps one failing fetch from cancelling the others, and returns only
        // after every child, including the Main launch below, finishes.
        supervisorScope {
            val registerList = listOf(
                getTokenWithTimeout(this, "Umeng") { UmengRegister.getPushToken(context) },
                getTokenWithTimeout(this, "Oppo") { OppoRegister.getPushToken(context) },
                getTokenWithTimeout(this, "Vivo") { VivoRegister.getPushToken(context) },
                getTokenWithTimeout(this, "Huawei") { HuaweiRegister.getPushToken(context) },
                getTokenWithTimeout(this, "Xiaomi") { XiaomiRegister.getPushToken(context) },
                getTokenWithTimeout(this, "Honor") { HonorRegister.getPushToken(context) })
            val pushResultList = mutableListOf<PushResult>()
            // 等待结果，最大等待时间为 21 秒
            val result = withTimeoutOrNull(21000) {
                // The list is filled only if every await finishes within 21 s; each fetch gives up
                // by 16 s, so the outer limit leaves about 5 s of slack.
                registerList.mapNotNull {
                    it.await()
                }.filter {
                    it.token.isNotBlank()
                }.apply {
                    pushResultList.addAll(this)
                }
            }
            // 如果等待超时，取消未完成的任务
            if (result == null) {
                LogUtils.wTag("PushHelper", "Token fetch timeout, canceling unfinished tasks")
                // Stops any fetch still running after the outer timeout.
                registerList.forEach { it.cancel() }
            }
            // 缓存结果
            launch(Dispatchers.Main) {
                // distinct drops equal entries; cacheResult then keeps one result per platform.
                pushResultList.distinct().forEach { cacheResult(it) }
                // 获取Token后调用回调
                publishTokens()
            }
        }
    }

    /**
     * 获取所有平台的Token
     * @return List<PushResult>
     */
    fun getAllTokens(): List<PushResult> {
        // 获取所有平台的Token
        return tokens.values.toList()
    }

    /**
     * Helper function to fetch token with a timeout and associate it with a platform name
     */
    private fun getTokenWithTimeout(
        scope: CoroutineScope, name: String, block: suspend () -> PushResult?
    ) = scope.async {
        try {
            // A fetch slower than 16 s yields null instead of failing.
            withTimeoutOrNull(16000) {
                block().apply {
                    LogUtils.iTag("PushHelper", "$name token fetched: ${this?.token}")
                }
            }
        } catch (e: Exception) {
            LogUtils.eTag("PushHelper", "$name token error: ${e.message}")
            null // Return null on error
        }
    }


    /**
     * 发布收集到的令牌
     */
    fun publishTokens() {
        // The callback is skipped while no token is cached.
        if (tokens.isNotEmpty()) {
            // 调用回调，通知外部使用者
            tokenCallback?.invoke(tokens.values.toList())
            // 输出日志
            LogUtils.iTag("PushHelper", "PushServiceToken: ${tokens.values.toList()}")
        }
    }
}
