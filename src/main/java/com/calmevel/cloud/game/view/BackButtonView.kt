/*
 * Frame layout that only inflates R.layout.layoutList into itself, making the inflated tree its
 * child; it adds no behaviour of its own.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.calmevel.cloud.game.R

class BackButtonView : FrameLayout{
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layoutList, this)
    }
}
