package app.threads

/**
 * A long-running loop that runs on its own thread until interrupted.
 */
abstract class BaseWorker : Runnable {
    @Volatile
    var thread: Thread? = null

    fun start(name: String): Thread = Thread(this, name).also { thread = it; it.start() }

    fun interrupt() {
        thread?.interrupt()
    }
}
