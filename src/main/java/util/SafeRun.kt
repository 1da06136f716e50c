package util

/**
 * Runs the block; an exception is printed and dropped.
 */
inline fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
