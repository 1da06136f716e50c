package v3

import android.os.Handler
import android.os.Looper

object MainThreadHelper {
    /** Runs block now on the main thread, or posts it there from another thread. */
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
