/*
 * A blank spacer whose height equals the status bar height reported by ImmersionBar and whose
 * width is the size its parent offers.
 */
package com.calmevel.merchant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.gyf.immersionbar.ImmersionBar

class StatusBarView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isInEditMode) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = ImmersionBar.getStatusBarHeight(context)
            setMeasuredDimension(width, height)
        } else {
            // The layout editor preview measures it as zero by zero.
            setMeasuredDimension(0, 0)
        }
    }
}
