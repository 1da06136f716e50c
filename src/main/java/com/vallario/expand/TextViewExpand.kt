/*
 * Styling helpers for TextView: underline, uniform autosizing, a bold typeface, and
 * case-insensitive keyword highlighting that colors every match with spans on a
 * SpannableStringBuilder.
 */
package com.vallario.expand

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 给TextView 添加下划线
 */
fun TextView.addUnderline() {
    // The assignment replaces the paint's existing flags rather than adding to them.
    paint.flags =
        Paint.UNDERLINE_TEXT_FLAG
}

/**
 * 文字依据父组件大小自动调整
 */
fun TextView.autoSize(
    minTextSize: Int,
    maxTextSize: Int,
    step: Int,
    unit: Int = TypedValue.COMPLEX_UNIT_SP
) {
    // Uniform autosizing is enabled first, and then the min, max and step values in the given unit
    // replace the defaults.
    TextViewCompat.setAutoSizeTextTypeWithDefaults(
        this,
        TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
    )
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        minTextSize,
        maxTextSize,
        step, unit
    )
}

fun TextView.setBold(bold: Boolean) {
    typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.stringToHighLight(
    text: String,
    keyWord: String,
    isEachKeywords: Boolean = false,
    @ColorRes colorRes: Int
) {
    val builder = SpannableStringBuilder(text)
    return try {
        // With isEachKeywords, each character becomes its own keyword, so "ab" highlights every a
        // and every b separately; otherwise the whole string is one keyword.
        val keywords = if (isEachKeywords) {
            val list = arrayListOf<String>()
            for (element in keyWord) {
                list.add(element.toString())
            }
            list
        } else {
            arrayListOf(keyWord)
        }
        for (i in keywords.indices) {
            var span = ""
            // The characters *, ( and ) are regex metacharacters, so each is backslash-escaped;
            // for example, "a(b)" becomes the pattern a\(b\).
            if (keywords[i].contains("*") || keywords[i].contains("(") || keywords[i].contains(")")) {
                for (element in keywords[i]) {
                    when (element) {
                        '*', '(', ')' -> span += "\\$element"
                        else -> span += "$element"
                    }
                }
                keywords[i] = span
            }
            // The (?i) prefix makes matching case-insensitive; matches are found in the original
            // text, and spans from all keywords accumulate in the one builder.
            val pattern: Pattern = Pattern.compile("(?i)" + keywords[i])
            val matcher: Matcher = pattern.matcher(text)
            while (matcher.find()) {
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The builder is assigned again after each keyword, so the view ends up showing the
            // spans for every keyword processed.
            this.text = builder
        }
    } catch (e: Exception) {
        // Exceptions, such as a pattern that fails to compile, are printed, and the view keeps the
        // text it was last given.
        e.printStackTrace()
    }
}
