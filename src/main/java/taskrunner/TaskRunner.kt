package taskrunner

import android.os.Handler
import android.os.Looper

/**
 * Runs a block later on the UI thread (the web page's back navigation).
 */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        handler.post(block)
    }
}
