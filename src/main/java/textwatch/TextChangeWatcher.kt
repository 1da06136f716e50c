/*
 * Each edit is reworked in afterTextChanged, and the result goes to every listener added through
 * addListener, in the order they were added.
 */
package textwatch

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a phone number input as 3-4-4 digits with spaces ("138 0000 1111") and tells its
 * listeners the text and whether it is a full 11-digit number.
 */
open class TextChangeWatcher : TextWatcher {
    private val listeners = ArrayList<TextChangeListener>()
    /**
     * This flag is set while the watcher rewrites the text itself, because replace calls
     * afterTextChanged again; that nested call returns at once.
     */
    private var formatting = false

    fun addListener(listener: TextChangeListener) {
        listeners.add(listener)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        // Non-digits are dropped and any digits past the eleventh are cut off.
        val digits = s.filter { it.isDigit() }.take(11)
        val formatted = digits.chunked(1).foldIndexed(StringBuilder()) { i, b, c ->
            if (i == 3 || i == 7) b.append(' ')
            b.append(c)
        }.toString()
        // The text is replaced only when it differs, so text already in this form is left alone.
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        // Listeners get the formatted text even when nothing was replaced; the flag is true only
        // for exactly 11 digits.
        listeners.forEach { it.onTextChanged(formatted, digits.length == 11) }
    }
}

abstract class TextChangeListener {
    abstract fun onTextChanged(editTextString: String?, checkByRegax: Boolean)
}
