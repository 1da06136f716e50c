/*
 * Switches a TextView between the default bold and normal typefaces, replacing any custom font
 * family.
 */
package com.calmevel.merchant.expand

import android.graphics.Typeface
import android.widget.TextView

fun TextView.setBold(isBold: Boolean) {
    typeface = Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
