package com.calmevel.appPush.vivo

import com.calmevel.appPush.PushResult
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VivoTurnOnListener(
  private val pushClient: PushClient,
  private val cont: CancellableContinuation<PushResult?>,
) : IPushActionListener {
  /**
   * Only state 0 goes on to request the reg id; other states resume with no result.
   */
  override fun onStateChanged(state: Int) {
    when (state) {
      0 -> {
        pushClient.getRegId(VivoRegIdListener(cont))
      }
      else -> cont.resume(null)
    }
  }
}
