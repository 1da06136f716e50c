/*
 * A LinearLayout whose corner radii, circle mode, border and background color are all handled by a
 * private RoundHelper. The helper is initialised with the inflation attributes. It then wraps the
 * super calls in dispatchDraw and onDraw and is updated on every size change, so the order of
 * those calls is what this class adds.
 */
package com.vallario.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class RoundLinearLayout : LinearLayout, RoundLayout {
    /**
     * A separate helper per view, which receives everything the public setters pass in.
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
     * Forwards null attributes so helper.init is not skipped when the view is built in code.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.init(context, attrs, this)
    }

    /**
     * The helper's before and after calls sit around super.dispatchDraw, so the children are drawn
     * between them.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        helper.onDispatchDrawBefore(canvas)
        super.dispatchDraw(canvas)
        helper.onDispatchDrawAfter(canvas)
    }

    /**
     * onDraw paints the view's own content before the children, and the helper brackets that pass
     * in the same way.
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
        // The resource id is converted to a color int with this view's context before it is passed
        // to the helper.
        helper.setBackgroundColor(ContextCompat.getColor(context, res))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The helper is updated after super, with the new width and height.
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChange(w, h)
    }
}
