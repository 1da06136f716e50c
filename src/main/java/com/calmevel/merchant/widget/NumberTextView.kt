/*
 * Shows an amount string exactly as given, with no formatting; null clears the text.
 */
package com.calmevel.merchant.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view for amounts.
 */
class NumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setMoney(money: String?) {
        text = money ?: ""
    }
}
