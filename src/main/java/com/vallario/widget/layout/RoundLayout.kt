package com.vallario.widget.layout

/**
 * A view with rounded (or circular) clipping, a border and a background colour.
 */
interface RoundLayout {
    fun setRadius(radius: Float)
    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float)
    fun setIsCircle(isCircle: Boolean)
    fun setBorderWidth(width: Float)
    fun setBorderColor(color: Int)
    fun setBorder(width: Float, color: Int)
    fun setViewBackgroundColor(color: Int)
    fun setViewBackgroundColorRes(res: Int)
}
