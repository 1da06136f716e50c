/*
 * Resolves the device OAID once privacy consent is given, keeping the result both in an in-memory
 * AtomicReference and in the persistent store. getOAID answers from either cache, or launches
 * fetchOaid on a main-thread scope. fetchOaid tries Umeng, then OaidClient, then two OaidUtils
 * queries, and caches any non-empty result. initSdk initialises OaidUtils and warms the cache, but
 * only after consent.
 */
package com.calmevel.common.utils

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.vallario.expand.safeResume
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import oaid.OaidCallback
import oaid.OaidClient
import oaid.OaidUtils
import java.util.concurrent.atomic.AtomicReference

object OAIDHelper {
    // <editor-fold defaultstate="collapsed" desc=" 协程 ">
    private val scope: CoroutineScope by lazy { createScope() }
    private fun createScope(): CoroutineScope {
        // SupervisorJob keeps one failed launch from cancelling the scope for later calls, and
        // Main.immediate means callbacks from getOAID run on the main thread.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
    // </editor-fold>

    // 内存缓存（避免重复读取MMKV）
    private val oaidCache = AtomicReference("")

    /**
     * 缓存OAID到内存和持久化存储
     */
    private fun cacheOaid(oaid: String) {
        // Empty results are not stored, so a failed fetch leaves later calls free to retry.
        if (oaid.isEmpty()) return

        LogUtils.i("缓存OAID: $oaid")
        oaidCache.set(oaid)
        MMKVHelper.getStore().oaid = oaid
    }

    /**
     * 从缓存获取OAID（快速访问）
     */
    @JvmStatic
    fun getCachedOaid(): String {
        // The persisted value is not copied back into oaidCache, so while memory is empty each
        // call reads the store again; a failing read yields an empty string.
        return oaidCache.get().takeIf { it.isNotEmpty() }
            ?: runCatching {
                //持久化缓存
                MMKVHelper.getStore().oaid
            }.getOrElse { "" }
    }

    /**
     * 获取OAID（带回调版本）
     */
    @JvmStatic
    fun getOAID(context: Context, callback: ((String) -> Unit)? = null) {
        // 先检查缓存
        val cachedOaid = getCachedOaid()
        // On a hit the callback runs synchronously on the caller's thread; on a miss it runs later
        // and may receive an empty string.
        if (cachedOaid.isNotEmpty()) {
            LogUtils.i("获取到OAID(缓存): $cachedOaid")
            callback?.invoke(cachedOaid)
            return
        }

        scope.launch {
            val oaid = fetchOaid(context)
            callback?.invoke(oaid)
        }
    }

    /**
     * 获取OAID（协程版本）
     */
    suspend fun fetchOaid(context: Context): String {
        return runCatching {
            //如果没有同意隐私，需要等到用户同意后，再获取
            if (DeviceInfoUtils.hasAgreedPrivacy().not()) return@runCatching ""

            // 策略1：先尝试使用友盟SDK获取
            var oaid = fetchOaidFromUmeng(context)

            // 策略2：如果友盟获取失败，尝试使用第三方SDK获取
            if (oaid.isNullOrEmpty()) {
                oaid = fetchOaidFromSdk(context)
            }
            // 策略3：如果第三方SDK获取失败，尝试直接读取
            if (oaid.isNullOrEmpty()) {
                oaid = OaidUtils.queryOaid(context)
            }
            // 策略4：最后的备用读取方式
            if (oaid == null) {
                // Only null triggers this step: if queryOaid returns an empty string, the fallback
                // is skipped and fetchOaid yields an empty string.
                oaid = OaidUtils.queryOaidFallback(context)
            }
            // 如果都获取失败，返回空字符串
            oaid ?: ""
        }.getOrElse {
            // Any exception in the strategies gives an empty string, which cacheOaid then ignores.
            it.printStackTrace()
            ""
        }.also {
            //获取到OAID，缓存
            cacheOaid(it)
        }
    }

    private suspend fun fetchOaidFromSdk(context: Context): String? {
        return suspendCancellableCoroutine { continuation ->
            try {
                OaidClient.requestOaid(context, object : OaidCallback {
                    override fun onSuccess(oaid: String?) {
                        // Empty or null answers become null so fetchOaid moves on to the next
                        // strategy; a synchronous throw from requestOaid also resumes with null.
                        val result = if (oaid != null && oaid.isNotEmpty()) oaid else null
                        continuation.safeResume(result)
                    }

                    override fun onError(e: Exception?) {
                        continuation.safeResume(null)
                    }
                })
            } catch (e: Throwable) {
                continuation.safeResume(null)
            }
        }
    }

    /**
     * 使用友盟SDK获取OAID
     */
    private suspend fun fetchOaidFromUmeng(context: Context): String? {
        return suspendCancellableCoroutine { continuation ->
            try {
                UMConfigure.getOaid(context) { result ->
                    if (result.isNullOrEmpty()) {
                        continuation.safeResume(null)
                    } else {
                        continuation.safeResume(result)
                    }
                }
            } catch (e: Throwable) {
                continuation.safeResume(null)
            }
        }
    }

    /**
     * 初始化OAID SDK（仅在已同意隐私政策时执行）
     */
    @JvmStatic
    fun initSdk(context: Application): Result<Unit> {
        return runCatching {
            // Without consent nothing runs and the Result is still a success.
            if (DeviceInfoUtils.hasAgreedPrivacy()) {
                OaidUtils.init(context)
                getOAID(context)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
