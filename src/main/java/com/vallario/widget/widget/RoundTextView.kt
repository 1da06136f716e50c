/*
 * A text view with a rounded or circular outline, background colour and border, all handled by a
 * RoundHelper that clips the view's own content. The view forwards each size change so the helper
 * can rebuild its outline, and wraps super.onDraw between the helper's before and after steps.
 */
package com.vallario.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vallario.widget.layout.RoundHelper
import com.vallario.widget.layout.RoundLayout

/**
 * Text view with rounded clipping, border and background colour.
 */
open class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), RoundLayout {

    private val helper = RoundHelper(false)

    init {
        helper.init(context, attrs, this)
    }

    override fun onDraw(canvas: Canvas) {
        // The background fill and clip come before the text is drawn, and the border comes after
        // it, on top of the text.
        helper.onDrawBefore(canvas)
        super.onDraw(canvas)
        helper.onDrawAfter(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        helper.onSizeChange(w, h)
    }

    override fun setRadius(radius: Float) = helper.setRadius(radius)
    override fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        helper.setRadius(topLeft, topRight, bottomRight, bottomLeft)
    override fun setIsCircle(isCircle: Boolean) = helper.setIsCircle(isCircle)
    override fun setBorderWidth(width: Float) = helper.setBorderWidth(width)
    override fun setBorderColor(color: Int) = helper.setBorderColor(color)
    override fun setBorder(width: Float, color: Int) = helper.setBorder(width, color)
    override fun setViewBackgroundColor(color: Int) = helper.setBackgroundColor(color)
    /**
     * Resolves the colour resource with this view's context before passing the colour to the
     * helper.
     */
    override fun setViewBackgroundColorRes(res: Int) = helper.setBackgroundColor(ContextCompat.getColor(context, res))
}
