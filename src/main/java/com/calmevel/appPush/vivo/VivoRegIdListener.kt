/*
 * Resumes the suspended vivo token request with the reg id query result, or with null when the
 * query fails.
 */
package com.calmevel.appPush.vivo

import android.util.Log
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import com.vivo.push.listener.IPushQueryActionListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VivoRegIdListener(private val cont: CancellableContinuation<PushResult?>) : IPushQueryActionListener {
  override fun onFail(integer: Int?) {
    cont.resume(null)
  }

  override fun onSuccess(s: String?) {
    Log.d("PushHelper", "getViVOPushKey ${s ?: ""}")
    // A null id and an empty string both count as having no token.
    if (s.isNullOrEmpty()) {
      cont.resume(null)
    } else {
      cont.resume(PushResult(PushType.VIVO, s))
    }
  }
}
