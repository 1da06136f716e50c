/*
 * Fetches the HMS push token for the configured Huawei app id and wraps it as a Huawei PushResult,
 * or returns null when the token is empty or the lookup throws ApiException. The blocking lookup
 * runs on the IO dispatcher, and the continuation is resumed before the suspend block returns.
 */
package com.calmevel.appPush.huawei

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.calmevel.appPush.PushConfig2
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal object HuaweiRegister {
    suspend fun getPushToken(context: Context): PushResult? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            try {
                val appId: String = PushConfig2.huaweiAppId
                // getToken blocks the calling thread, which is why the whole call is moved onto
                // Dispatchers.IO.
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                Log.i("PushHelper", "getHuaWeiPushKey success")
                // TextUtils.isEmpty is true for both null and an empty string, so the token!!
                // below cannot fail.
                if (TextUtils.isEmpty(token)) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                Log.d("PushHelper", "getHuaWeiPushKey :$token")
                continuation.resume(PushResult(PushType.HUAWEI, token!!))
            } catch (e: ApiException
            ) {
                Log.e("PushHelper", "get token failed, $e")
                continuation.resume(null)
            }
        }
    }
}
