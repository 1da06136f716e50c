/*
 * String helpers for null defaults, color parsing and HTML rendering.
 */
package com.vallario.expand

import android.graphics.Color
import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String?.nullAsBlank(): String = this ?: ""

fun String.toColor(defaultColor: Int = -1) = try {
    Color.parseColor(this)
} catch (e: Exception) {
    e.printStackTrace()
    // Unparseable strings return defaultColor; the default of -1 is opaque white as an ARGB int.
    defaultColor
}

fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
