/*
 * A ConstraintLayout that forwards all of its rounding, circle, border and background settings to
 * a private RoundHelper. The helper is set up in the constructor and is then called around both
 * drawing passes and on every size change. This class only supplies those hook points and their
 * order.
 */
package com.vallario.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

open class RoundConstraintLayout : ConstraintLayout, RoundLayout {
    /**
     * Each view gets its own helper, which receives every value the setters below pass in.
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
     * Delegates with null attributes, so helper.init runs on both construction paths.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.init(context, attrs, this)
    }

    /**
     * The helper calls bracket super.dispatchDraw, so whatever the helper does before and after
     * wraps the drawing of the children.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        helper.onDispatchDrawBefore(canvas)
        super.dispatchDraw(canvas)
        helper.onDispatchDrawAfter(canvas)
    }

    /**
     * The same bracketing for the view's own content, which onDraw paints before dispatchDraw
     * draws the children.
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
        // The resource is resolved to a color int against this view's context, so the helper only
        // ever receives ints.
        helper.setBackgroundColor(ContextCompat.getColor(context, res))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // super runs first, and then the helper receives the new width and height.
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChange(w, h)
    }
}
