package com.calmevel.merchant.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Amount input. The listener hears every change with the text; isInputing is true while the
 * change comes from setTextValue, so a listener may set the value itself without looping.
 */
class InputMoneyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var moneyChangeListener: ((Boolean, String) -> Unit)? = null
    private var isSettingValue = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                moneyChangeListener?.invoke(isSettingValue, s?.toString() ?: "")
            }
        })
    }

    fun setMoneyChangeListener(listener: (isInputing: Boolean, money: String) -> Unit) {
        moneyChangeListener = listener
    }

    fun setTextValue(value: String) {
        isSettingValue = true
        setText(value)
        isSettingValue = false
    }
}
