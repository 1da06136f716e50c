/*
 * Registers with Xiaomi push on the IO dispatcher and suspends until the receiver reports a
 * register result, which resumes with a token or null. Devices that should not use MIUI push get
 * null without registering.
 */
package com.calmevel.appPush.xiaomi

import android.content.Context
import com.calmevel.appPush.PushConfig2
import com.calmevel.appPush.PushResult
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

object XiaomiRegister {
  suspend fun getPushToken(context: Context): PushResult? {
    return withContext(Dispatchers.IO) {
      if (!MiPushClient.shouldUseMIUIPush(context)) {
        return@withContext null
      }
      suspendCancellableCoroutine { cont ->
        Logger.setLogger(context, XiaomiLogger())
        // The callback is set before registerPush so that the register result finds it waiting.
        XiaomiPushMessageReceiver.setTokenCallback(XiaomiTokenCallback(cont))
        MiPushClient.registerPush(context, PushConfig2.xiaomiAppId, PushConfig2.xiaomiAppKey)
      }
    }
  }
}
