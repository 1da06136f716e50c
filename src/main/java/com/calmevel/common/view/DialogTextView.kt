/*
 * A plain AppCompatTextView subclass that adds no behaviour; both constructors end in the
 * two-argument super constructor.
 */
package com.calmevel.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DialogTextView: AppCompatTextView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)
}
