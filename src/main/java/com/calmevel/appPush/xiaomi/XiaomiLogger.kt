/*
 * Sends Xiaomi push SDK log output to LogUtils under the PushHelper tag, adding the throwable when
 * one is given, and ignores tag changes.
 */
package com.calmevel.appPush.xiaomi

import com.blankj.utilcode.util.LogUtils
import com.xiaomi.channel.commonutils.logger.LoggerInterface

/**
 * Description:小米推送日志处理回调类
 */
class XiaomiLogger : LoggerInterface {
  override fun setTag(tag: String) {}

  override fun log(content: String, t: Throwable) {
    LogUtils.iTag("PushHelper", "log => $content, throw: $t")
  }

  override fun log(content: String) {
    LogUtils.iTag("PushHelper", "log => $content")
  }
}
