package task

import java.util.concurrent.Executors

/**
 * Runs work off the main thread, one task after another.
 */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
