/*
 * Registers with the OPPO push service and suspends until its callback delivers a registration id,
 * which is returned as an OPPO PushResult. Devices without OPPO push support get null straight
 * away. Otherwise the SDK is initialised, the notification channels are created, and register is
 * called with the configured key and secret. A null id triggers up to three re-requests, counted
 * in shared object state, before the call gives up with null.
 */
package com.calmevel.appPush.oppo

import android.content.Context
import com.calmevel.appPush.PushConfig2
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal object OppoRegister {

    /**
     * 当前重试次数
     */
    var retryCount = 0

    suspend fun getPushToken(context: Context): PushResult? = withContext(Dispatchers.IO) {
        if (HeytapPushManager.isSupportPush(context)) {
            return@withContext suspendCancellableCoroutine { continuation ->
                HeytapPushManager.init(context, true)
                ChannelHelper.createChannels(context)

                HeytapPushManager.register(
                    context,
                    PushConfig2.oppoAppKey,
                    PushConfig2.oppoAppSecret,
                    object : ICallBackResultService {

                        override fun onError(
                            p0: Int,
                            p1: String?,
                            p2: String?,
                            p3: String?
                        ) {
                            // Any registration error ends the wait with null; no retry is
                            // attempted from this path.
                            continuation.resume(null)
                        }

                        override fun onSetPushTime(p0: Int, p1: String?) {}



                        override fun onGetPushStatus(p0: Int, p1: Int) {}

                        override fun onGetNotificationStatus(p0: Int, p1: Int) {}

                        override fun onRegister(
                            responseCode: Int,
                            registerID: String?,
                            p2: String?,
                            p3: String?
                        ) {
                            Log.d("PushHelper","getOppoPushKey: ${registerID ?: ""}")
                            // Notification permission is requested on every onRegister call,
                            // before the id is checked.
                            HeytapPushManager.requestNotificationPermission();


                            if(registerID != null){
                                continuation.resume(PushResult(PushType.OPPO,registerID))
                                return
                            }

                            //重试
                            if(retryCount < 3){
                                // retryCount belongs to the object, so its value carries over
                                // between calls of getPushToken; starting from 0, null ids raise
                                // it to 1, 2 and 3, and the next null id resumes with null.
                                retryCount++
                                HeytapPushManager.getRegister()
                            }else{
                                continuation.resume(null)
                            }
                        }

                        override fun onUnRegister(p0: Int, p1: String?, p2: String?) {}


                    })
            }
        }

        // Reached only when isSupportPush is false, since the supported branch returns the
        // suspended result.
        return@withContext null


    }

}
