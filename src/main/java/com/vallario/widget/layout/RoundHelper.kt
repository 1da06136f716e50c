/*
 * Holds the rounded-outline state of one view and draws with it; the view forwards its size
 * changes and draw passes here. onSizeChange rebuilds the path from the view bounds, and every
 * setter invalidates the view. In onDraw the background colour is filled inside the path. A single
 * view is then clipped for its own content, and a layout only for its children in dispatchDraw.
 * The border is drawn after the clipped content.
 */
package com.vallario.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallario.widget.R

/**
 * Draws a Round* view: background colour and clip inside the rounded outline, border on top.
 * A layout clips its children (dispatchDraw); a single view clips its own content (onDraw).
 */
class RoundHelper(private val isLayout: Boolean) {

    private lateinit var view: View
    /**
     * Corner radii as x/y pairs in the order Path.addRoundRect takes them: top-left, top-right,
     * bottom-right, bottom-left. Each pair holds one value, so the corners are circular.
     */
    private val radii = FloatArray(8)
    private var isCircle = false
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT
    private var backgroundColor = Color.TRANSPARENT
    private val path = Path()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun init(context: Context, attrs: AttributeSet?, view: View) {
        this.view = view
        // View groups skip onDraw by default; this lets the background fill in onDrawBefore run
        // for layouts too.
        view.setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        val radius = a.getDimension(R.styleable.RoundLayout_radius, 0f)
        radii[0] = a.getDimension(R.styleable.RoundLayout_radiusTopLeft, radius); radii[1] = radii[0]
        radii[2] = a.getDimension(R.styleable.RoundLayout_radiusTopRight, radius); radii[3] = radii[2]
        radii[4] = a.getDimension(R.styleable.RoundLayout_radiusBottomRight, radius); radii[5] = radii[4]
        radii[6] = a.getDimension(R.styleable.RoundLayout_radiusBottomLeft, radius); radii[7] = radii[6]
        isCircle = a.getBoolean(R.styleable.RoundLayout_isCircle, false)
        borderWidth = a.getDimension(R.styleable.RoundLayout_borderWidth, 0f)
        borderColor = a.getColor(R.styleable.RoundLayout_borderColor, Color.TRANSPARENT)
        a.recycle()
    }

    fun onSizeChange(w: Int, h: Int) {
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        // A circle uses the shorter side, so a 200 × 100 view gets radius 50 centred at (100, 50).
        if (isCircle) path.addCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2, Path.Direction.CW)
        else path.addRoundRect(rect, radii, Path.Direction.CW)
        // The check covers calls made before init has stored the view.
        if (::view.isInitialized) view.invalidate()
    }

    fun onDrawBefore(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            paint.style = Paint.Style.FILL
            paint.color = backgroundColor
            canvas.drawPath(path, paint)
        }
        // A single view clips here so its text or image stays inside the outline; onDrawAfter must
        // follow to restore the canvas.
        if (!isLayout) {
            canvas.save()
            canvas.clipPath(path)
        }
    }

    fun onDrawAfter(canvas: Canvas) {
        if (!isLayout) {
            canvas.restore()
            drawBorder(canvas)
        }
    }

    fun onDispatchDrawBefore(canvas: Canvas) {
        // This save and clip pair with the restore in onDispatchDrawAfter, which then draws the
        // border over the children.
        if (isLayout) {
            canvas.save()
            canvas.clipPath(path)
        }
    }

    fun onDispatchDrawAfter(canvas: Canvas) {
        if (isLayout) {
            canvas.restore()
            drawBorder(canvas)
        }
    }

    private fun drawBorder(canvas: Canvas) {
        if (borderWidth <= 0f || borderColor == Color.TRANSPARENT) return
        paint.style = Paint.Style.STROKE
        // The stroke is centred on the path and clipped to it, so only its inner half shows: a
        // width of 2 px strokes 4 px and leaves 2 px inside the outline.
        paint.strokeWidth = borderWidth * 2
        paint.color = borderColor
        canvas.save()
        canvas.clipPath(path)
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    fun setIsCircle(isCircle: Boolean) {
        this.isCircle = isCircle
        updatePath()
    }

    fun setRadius(radius: Float) = setRadius(radius, radius, radius, radius)

    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        radii[0] = topLeft; radii[1] = topLeft
        radii[2] = topRight; radii[3] = topRight
        radii[4] = bottomRight; radii[5] = bottomRight
        radii[6] = bottomLeft; radii[7] = bottomLeft
        updatePath()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        view.invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderWidth = width
        view.invalidate()
    }

    fun setBorder(width: Float, color: Int) {
        borderWidth = width
        borderColor = color
        view.invalidate()
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        view.invalidate()
    }
}
