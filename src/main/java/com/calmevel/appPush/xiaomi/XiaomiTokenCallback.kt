/*
 * Turns the token string from XiaomiPushMessageReceiver into the result of a suspended register
 * call: a non-empty token resumes with a XIAOMI PushResult, and an empty one resumes with null.
 */
package com.calmevel.appPush.xiaomi

import android.util.Log
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class XiaomiTokenCallback(
  private val cont: CancellableContinuation<PushResult?>,
) : (String) -> Unit {
  override fun invoke(token: String) {
    if (token.isNotEmpty()) {
      Log.d("PushHelper", "getMiPushKey: $token")
      cont.resume(PushResult(PushType.XIAOMI, token))
    } else {
      cont.resume(null)
    }
  }
}
