/*
 * Kotlin extensions that set underline and typeface style on a TextView.
 */
package com.calmevel.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

fun TextView.setUnderline() {
    // Assigning replaces all existing paint flags with underline alone.
    this.paint.flags = Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setTextStyle(style: Int) {
    // Styles 0 to 3 map to normal, bold, italic and bold italic; any other value leaves the
    // typeface unchanged.
    when (style) {
        0 -> this.setTypeface(null, Typeface.NORMAL)
        1 -> this.setTypeface(null, Typeface.BOLD)
        2 -> this.setTypeface(null, Typeface.ITALIC)
        3 -> this.setTypeface(null, Typeface.BOLD_ITALIC)
    }
}
