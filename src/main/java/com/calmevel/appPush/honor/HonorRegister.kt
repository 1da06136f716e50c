package com.calmevel.appPush.honor

import android.content.Context
import android.util.Log
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import kotlinx.coroutines.suspendCancellableCoroutine
import push.api.PushManager
import push.api.ResultCallback
import kotlin.coroutines.resume

internal object HonorRegister {
    /**
     * Null when the Honor push service is missing or answers with an error or a blank token.
     */
    suspend fun getPushToken(context: Context): PushResult? {
        val manager = PushManager.getInstance()
        if (!manager.isPushAvailable(context)) return null
        manager.initialize(context, false)
        return suspendCancellableCoroutine { cont ->
            manager.getToken(object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    val token = result as? String
                    cont.resume(if (token.isNullOrEmpty()) null else PushResult(PushType.HONOR, token))
                }

                override fun onFailure(code: Int, message: String?) {
                    Log.e("PushHelper", "getHonorPushKey failed $code $message")
                    cont.resume(null)
                }
            })
        }
    }
}
