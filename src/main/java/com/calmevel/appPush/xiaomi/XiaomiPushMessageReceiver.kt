/*
 * Handles Xiaomi push callbacks. A register result is passed as a token string to the callback
 * held in the companion, and a tapped notification opens LaunchActivity. That callback is shared
 * static state, so only the most recently set one is called, and results that arrive while it is
 * null are dropped. Arrival and command-result callbacks do nothing.
 */
package com.calmevel.appPush.xiaomi

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.calmevel.merchant.launch.LaunchActivity
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * Description:小米推送消息接受回调类
 */
class XiaomiPushMessageReceiver : PushMessageReceiver() {
  /**
   * Kept per receiver instance and only read back to forward the id just stored.
   */
  private var regId: String? = null

  override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
    val command = message.command
    val commandArguments = message.commandArguments
    // Missing arguments become null instead of throwing, so an empty argument list gives null for
    // both.
    val cmdArg1 = if (commandArguments != null && commandArguments.size > 0) commandArguments[0] else null
    val cmdArg2 = if (commandArguments != null && commandArguments.size > 1) commandArguments[1] else null
    if (MiPushClient.COMMAND_REGISTER == command) {
      LogUtils.iTag("PushHelper", "COMMAND_REGISTER => $cmdArg1")
      // Only a successful register (result code 0) stores the id; a null first argument or a
      // failed register is passed on as an empty string.
      if (message.resultCode == 0L) {
        regId = cmdArg1
        tokenCallback?.invoke(regId ?: "")
      } else {
        tokenCallback?.invoke("")
      }
    }
  }

  override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
    //拉起LaunchActivity
    try {
      val testKotlinIntent = Intent(context, LaunchActivity::class.java)
      // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP closes
      // any activities above an existing LaunchActivity in that task.
      testKotlinIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
      context.startActivity(testKotlinIntent)
      LogUtils.iTag("PushHelper", message.content.toString())
    } catch (e: Exception) {
      LogUtils.wTag("MiPush", "无法反射启动 MainActivity", e)
    }
  }

  override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
    //通知栏消息到达时触发
  }

  override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
    //命令结果回调
  }

  companion object {
    private var tokenCallback: ((String) -> Unit)? = null

    fun setTokenCallback(callback: ((String) -> Unit)?) {
      tokenCallback = callback
    }
  }
}
