package background

import java.util.concurrent.Executors

/**
 * Runs short jobs off the main thread, one after another.
 */
object BackgroundTask {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
