package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps an input within maxCount characters (longer input is cut back) and reports how many
 * characters may still be typed after each change.
 */
class CountTextWatcher(private val maxCount: Int, private val onRemain: (Int) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.length > maxCount) s.delete(maxCount, s.length)
        onRemain(maxCount - s.length)
    }
}
