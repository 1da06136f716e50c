/*
 * Sends a message to the current sink, or does nothing when none is set.
 */
package app.divider.log

internal fun log(msg: String) {
    DividerLogger.getLogger()?.write(msg)
}
