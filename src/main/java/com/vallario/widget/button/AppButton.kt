/*
 * A text view that paints its own rounded background and border through RoundHelper and switches
 * between normal and disable colours. Every change of isDisable or of the background colour goes
 * through applyState, which picks the text and background colour for the current state. A disable
 * colour left transparent counts as unset, so the normal colour stays. setTextColor always records
 * the normal colours, so a colour set while disabled shows once the button is enabled again.
 */
package com.vallario.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vallario.widget.R
import com.vallario.widget.layout.RoundHelper
import com.vallario.widget.layout.RoundLayout

/**
 * Rounded text button with a disabled state: disabled, it takes the disable colours and its
 * enable-click event does not fire.
 */
open class AppButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), RoundLayout {

    private val helper = RoundHelper(false)
    private var normalTextColors: ColorStateList
    private val disableTextColor: Int
    private val disableBackgroundColor: Int
    /**
     * Background colour for the enabled state; the helper fills it inside the outline instead of
     * setting it as the view background.
     */
    private var backgroundColor = Color.TRANSPARENT

    var isDisable: Boolean = false
        set(value) {
            field = value
            applyState()
        }

    init {
        helper.init(context, attrs, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppButton)
        disableTextColor = a.getColor(R.styleable.AppButton_disableTextColor, Color.TRANSPARENT)
        disableBackgroundColor = a.getColor(R.styleable.AppButton_disableBackgroundColor, Color.TRANSPARENT)
        val disable = a.getBoolean(R.styleable.AppButton_disable, false)
        a.recycle()
        // Records the XML text colours before applyState may replace them with the disable colour.
        normalTextColors = textColors
        isDisable = disable
    }

    /**
     * The isDisable property already compiles to a setDisable setter, so this function needs a
     * different JVM name.
     */
    @JvmName("setDisableState")
    fun setDisable(disable: Boolean) {
        isDisable = disable
    }

    override fun setTextColor(colors: ColorStateList?) {
        if (colors != null) normalTextColors = colors
        // While disabled with a disable text colour, the new colours are only stored; applyState
        // applies them when the button is enabled.
        if (!isDisable || disableTextColor == Color.TRANSPARENT) super.setTextColor(colors)
    }

    /**
     * Routing through the list form records a plain colour as the normal colour too.
     */
    override fun setTextColor(color: Int) = setTextColor(ColorStateList.valueOf(color))

    fun setOnEnableClickEvent(block: (View) -> Unit) {
        // This replaces any earlier click listener; clicks while disabled are dropped.
        setOnClickListener { if (!isDisable) block(it) }
    }

    private fun applyState() {
        // Calling super skips the override, which would otherwise record the disable colour as the
        // normal one.
        if (isDisable && disableTextColor != Color.TRANSPARENT) super.setTextColor(disableTextColor)
        else super.setTextColor(normalTextColors)
        helper.setBackgroundColor(if (isDisable && disableBackgroundColor != Color.TRANSPARENT) disableBackgroundColor else backgroundColor)
    }

    override fun onDraw(canvas: Canvas) {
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
    override fun setViewBackgroundColor(color: Int) {
        backgroundColor = color
        applyState()
    }
    override fun setViewBackgroundColorRes(res: Int) = setViewBackgroundColor(ContextCompat.getColor(context, res))
}
