/*
 * Holds four fixed pools of ten threads each. Only the primary and secondary pools have shutdown
 * and execute methods, and each execute call replaces a shut-down pool with a new one, so work
 * submitted after shutdown still runs.
 */
package app.threads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPools {

    private var primaryPool: ExecutorService = Executors.newFixedThreadPool(10)
    private var secondaryPool: ExecutorService = Executors.newFixedThreadPool(10)
    private var tertiaryPool: ExecutorService = Executors.newFixedThreadPool(10)
    private var quaternaryPool: ExecutorService = Executors.newFixedThreadPool(10)


    /**
     * 关闭主线程池
     */
    fun shutdownPrimary() {
        // shutdownNow interrupts running tasks and drops queued ones; the next executePrimary
        // starts a fresh pool.
        primaryPool.shutdownNow()
    }

    /**
     * 关闭副线程池
     */
    fun shutdownSecondary() {
        secondaryPool.shutdownNow()
    }


    fun executePrimary(task: Runnable) {
        try {
            if (primaryPool.isShutdown) {
                primaryPool = Executors.newFixedThreadPool(10)
            }
            primaryPool.submit(task)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun executeSecondary(task: Runnable) {
        try {
            if (secondaryPool.isShutdown) {
                secondaryPool = Executors.newFixedThreadPool(10)
            }
            secondaryPool.submit(task)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
