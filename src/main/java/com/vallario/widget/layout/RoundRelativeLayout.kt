/*
 * A RelativeLayout that hands all of its rounding, circle, border and background settings to a
 * private RoundHelper. The helper is set up from the attributes at construction. After that it is
 * called before and after each drawing pass and on every size change, and this class exists to
 * provide those calls in that order.
 */
package com.vallario.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class RoundRelativeLayout : RelativeLayout, RoundLayout {
    /**
     * Each instance owns its helper, and every setter below writes through to it.
     */
    private val helper = RoundHelper(true)
    public override fun setRadius(radius: Float) = helper.setRadius(radius)
    public override fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        helper.setRadius(topLeft, topRight, bottomRight, bottomLeft)

    public override fun setIsCircle(isCircle: Boolean) = helper.setIsCircle(isCircle)
    public override fun setBorderWidth(width: Float) = helper.setBorderWidth(width)
    public override fun setBorderColor(color: Int) = helper.setBorderColor(color)
    public override fun setBorder(width: Float, color: Int) = helper.setBorder(width, color)

    /**
     * The one-argument constructor passes null attributes so that helper.init still runs.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.init(context, attrs, this)
    }

    /**
     * super.dispatchDraw draws the children between the helper's before and after calls.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        helper.onDispatchDrawBefore(canvas)
        super.dispatchDraw(canvas)
        helper.onDispatchDrawAfter(canvas)
    }

    /**
     * The view's own drawing, done before the children, is wrapped by the helper in the same way.
     */
    public override fun onDraw(canvas: Canvas) {
        helper.onDrawBefore(canvas)
        super.onDraw(canvas)
        helper.onDrawAfter(canvas)
    }

    public override fun setViewBackgroundColor(@ColorInt color: Int) {
        helper.setBackgroundColor(color)
    }

    public override fun setViewBackgroundColorRes(@ColorRes res: Int) {
        // The color resource is resolved with this view's context into an int before it reaches
        // the helper.
        helper.setBackgroundColor(ContextCompat.getColor(context, res))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // super handles the size change first, and then the helper gets the new width and height.
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChange(w, h)
    }
}
