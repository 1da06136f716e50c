/*
 * Gets a vivo push token on the IO dispatcher and suspends until a listener resumes the
 * continuation. An unsupported client returns null at once. Otherwise the client is initialized
 * and push is turned on, and VivoTurnOnListener then chains the reg id query that delivers the
 * result.
 */
package com.calmevel.appPush.vivo

import android.content.Context
import com.calmevel.appPush.PushResult
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object VivoRegister {
  suspend fun getPushToken(context: Context): PushResult? {
    return withContext(Dispatchers.IO) {
      suspendCancellableCoroutine { cont ->
        val pushClient = PushClient.getInstance(context)
        if (pushClient.isSupport) {
          try {
            pushClient.initialize(
              PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            )
          } catch (e: VivoPushException) {
            // An initialize failure is only printed, and turnOnPush still runs afterwards.
            e.printStackTrace()
          }
          pushClient.turnOnPush(VivoTurnOnListener(pushClient, cont))
        } else {
          cont.resume(null)
        }
      }
    }
  }
}
