/*
 * Writes to the Android log under the tag CloudGame; a null message becomes an empty string, and
 * log and debug both write at debug level.
 */
package w3

import android.util.Log

/** The cloud-game log. */
object Logger2 {
    private const val TAG = "CloudGame"
    fun log(msg: String?) { Log.d(TAG, msg ?: "") }
    fun info(msg: String?) { Log.i(TAG, msg ?: "") }
    fun debug(msg: String?) { Log.d(TAG, msg ?: "") }
    fun error(msg: String?) { Log.e(TAG, msg ?: "") }
}
