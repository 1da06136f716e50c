/*
 * Writes messages through java.util.logging, mapping Android's INFO priority to Level.INFO and
 * every other priority to Level.WARNING. In error mode the logger name gets one of two prefixes
 * that alternate on each call, using state kept in the companion and shared by every caller.
 */
package app.logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.Logger

class LogPrefixes {

    companion object {

        /**
         * Starts at 0, so the first error-mode call flips it to 1 and uses " .", and the next uses
         * ". ".
         */
        private var prefixIndex = 0

        private val prefixes = arrayOf(". ", " .")

        fun log(
            priority: Int,
            tag: String,
            message: String?,
            errorMode: Boolean
        ) {
            val processedTag = applyPrefix(tag, errorMode)
            // The prefixed name is used only in error mode; otherwise the plain tag names the
            // logger.
            val logger = Logger.getLogger(if (errorMode) processedTag else tag)
            if (priority != Log.INFO) logger.log(Level.WARNING, message)
            else logger.log(Level.INFO, message)
        }

        fun applyPrefix(message: String?, errorMode: Boolean): String? {
            var msg = message
            if (errorMode) {
                // Alternates between the two prefixes on each call
                prefixIndex = prefixIndex xor 1
                val prefix = prefixes[prefixIndex]
                // A null message still gives a non-null result, because String.plus turns null
                // into the text "null".
                msg = prefix + msg
            }
            return msg
        }
    }
}
