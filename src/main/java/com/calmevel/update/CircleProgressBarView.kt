/*
 * Draws a progress ring: first a full circle, then an arc that starts at the top and sweeps
 * clockwise in proportion to the percentage. setPercentage clamps the value and invalidates, so
 * onDraw repaints.
 */
package com.calmevel.update

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆形下载进度：灰色底环上画出 percentage 对应的弧
 */
class CircleProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var percentage = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
    }
    private val rect = RectF()

    fun setPercentage(percent: Int) {
        // Clamping keeps the sweep within 0–360 degrees: 150 becomes 100.
        percentage = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The inset of half a stroke keeps the ring from being clipped at the view edges.
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = 0xFFEEEEEE.toInt()
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = 0xFFFF6A00.toInt()
        // -90 starts the arc at the top: 25 percent sweeps 25 × 3.6 = 90 degrees.
        canvas.drawArc(rect, -90f, percentage * 3.6f, false, paint)
    }
}
