/*
 * Builds display text with one part colored by a ForegroundColorSpan.
 */
package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object SpanHelper {
    /** text with the first occurrence of part in color. */
    fun highlight(text: String, part: String, color: Int): CharSequence {
        val span = SpannableString(text)
        val start = text.indexOf(part)
        // An empty part, or one not found in text (indexOf gives -1), yields the text with no
        // span.
        if (part.isNotEmpty() && start >= 0) span.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
