package util

import java.util.Locale

object TimeFormatter {
    /** Milliseconds as HH:MM:SS, e.g. 3723000 → "01:02:03". */
    fun formatTime(millis: Long): String {
        val s = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    /** Milliseconds as whole seconds, e.g. 5400 → "5". */
    fun formatSeconds(millis: Long): String = (millis / 1000).toString()
}
