/*
 * An image view whose rounding, circle mode, border and background are handled by a RoundHelper.
 * Each drawing pass is wrapped by calls into the helper, size changes are forwarded to it, and
 * each RoundLayout setter passes its values through to it.
 */
package com.vallario.widget.image

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.vallario.widget.layout.RoundHelper
import com.vallario.widget.layout.RoundLayout

/**
 * 圆角图片
 */
open class RoundImageView : BaseImageView, RoundLayout {
    private val helper = RoundHelper(false)

    constructor(context: Context) : this(context, null)

    /**
     * The helper is set up from the same attributes once the base view is built.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        helper.init(context, attrs, this)
    }

    /**
     * The helper calls wrap the base dispatchDraw, so its before and after steps surround the
     * drawing of the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        helper.onDispatchDrawBefore(canvas)
        super.dispatchDraw(canvas)
        helper.onDispatchDrawAfter(canvas)
    }

    /**
     * The same wrapping is applied around the view's own drawing of the image.
     */
    override fun onDraw(canvas: Canvas) {
        helper.onDrawBefore(canvas)
        super.onDraw(canvas)
        helper.onDrawAfter(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new width and height on after the base class has handled the change.
        helper.onSizeChange(w, h)
    }

    override fun setIsCircle(isCircle: Boolean) {
        helper.setIsCircle(isCircle)
    }

    override fun setRadius(radius: Float) {
        helper.setRadius(radius)
    }

    override fun setRadius(
        topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float
    ) {
        helper.setRadius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
    }

    override fun setBorderColor(borderColor: Int) {
        helper.setBorderColor(borderColor)
    }

    override fun setBorderWidth(borderWidth: Float) {
        helper.setBorderWidth(borderWidth)
    }

    override fun setBorder(borderWidth: Float, borderColor: Int) {
        helper.setBorder(borderWidth, borderColor)
    }

    override fun setViewBackgroundColor(color: Int) {
        helper.setBackgroundColor(color)
    }

    override fun setViewBackgroundColorRes(colorRes: Int) {
        // The color resource is resolved to a color int against this view's context before it
        // reaches the helper.
        helper.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}
