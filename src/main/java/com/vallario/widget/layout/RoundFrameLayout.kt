/*
 * A FrameLayout that delegates every round-corner, circle, border and background call to its own
 * RoundHelper. The constructor initialises the helper from the XML attributes. The draw and size
 * hooks then let the helper act before and after the framework draws, and whenever the view is
 * resized.
 */
package com.vallario.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class RoundFrameLayout : FrameLayout, RoundLayout {
    /**
     * A private helper per view, fed by each setter that follows.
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
     * Passing null attributes here means the code-only constructor still reaches helper.init.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.init(context, attrs, this)
    }

    /**
     * The helper runs on either side of the children's drawing, so its before-step applies to
     * everything super draws until the after-step.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        helper.onDispatchDrawBefore(canvas)
        super.dispatchDraw(canvas)
        helper.onDispatchDrawAfter(canvas)
    }

    /**
     * The view's own content gets the same before-and-after treatment, ahead of the children drawn
     * in dispatchDraw.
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
        // ContextCompat turns the resource id into a color int using this view's context before
        // the helper sees it.
        helper.setBackgroundColor(ContextCompat.getColor(context, res))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The framework records the size first, and then the helper is told the new width and
        // height.
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChange(w, h)
    }
}
