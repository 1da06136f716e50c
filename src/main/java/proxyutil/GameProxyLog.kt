/*
 * Writes info and error lines to the Android log under a "GameProxy-" tagged name, but only while
 * ProxySettings has logging switched on.
 */
package proxyutil

import android.util.Log
import vpn.ProxySettings

/**
 * 日志管理类
 */
abstract class GameProxyLog {
    companion object Logger2 {

        fun info(tag: String, message: String?) {
            val settings = ProxySettings
            // Each line written is then reported through onLogWritten, and a null message is
            // logged as an empty string.
            if (settings.logEnabled().get()) {
                Log.i("GameProxy-" + tag, message ?: "")
                settings.onLogWritten()
            }
        }

        fun error(tag: String, message: String?) {
            val settings = ProxySettings
            if (settings.logEnabled().get()) {
                Log.e("GameProxy-" + tag, message ?: "")
                settings.onLogWritten()
            }
        }
    }
}
