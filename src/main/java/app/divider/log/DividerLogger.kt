/*
 * Holds one replaceable log sink for the divider code, set on first access to a sink that writes
 * each message to logcat at warning level under a fixed tag.
 */
package app.divider.log

import android.util.Log

object DividerLogger {

    private var logger: LogSink? = null

    init {
        installDefaultSink()
    }

    fun getLogger(): LogSink? {
        return logger
    }

    @JvmStatic
    fun installDefaultSink() {
        logger =
            LogcatSink
    }

    interface LogSink {

        fun write(msg: String)

    }

    private object LogcatSink : LogSink {

        override fun write(msg: String) {
            Log.w("RecyclerViewDivider", msg)
        }

    }

}
