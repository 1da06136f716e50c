/*
 * A rounded constraint layout that stacks a horizontal progress bar under a centred text label,
 * and reads text size, colour, style and text from XML attributes. In Kotlin the constructor body
 * runs after the property initializers, so the bar and label already exist when it styles the
 * label and adds both children. Callers change the look through status, which sets bar visibility,
 * progress, background, border and label colour for each state. They can drive the fill with
 * setProgress and setMax.
 */
package com.calmevel.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calmevel.common.R
import com.calmevel.common.utils.setTextStyle
import com.vallario.expand.dp
import com.vallario.widget.layout.RoundConstraintLayout

class ProgressButton: RoundConstraintLayout {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.a)
        // Falls back to 16 pixels, not 16 sp, when no text size attribute is set.
        val textSize = array.getDimensionPixelSize(R.styleable.a_android_textSize, 16)
        val textColor = array.getColor(R.styleable.a_android_textColor, Color.WHITE)
        val textStyle = array.getInt(R.styleable.a_android_textStyle, 0)
        // Goes through the text setter, so the label already shows this value.
        text = array.getString(R.styleable.a_android_text) ?: ""
        label.also {
            // The dimension attribute is read in pixels
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            it.setTextColor(textColor)
            it.setTextStyle(textStyle)
            it.text = text
        }
        array.recycle()
        // The bar is added before the label, so the label is drawn on top of it.
        setupProgressBar()
        setupLabel()
    }

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val label = TextView(context)
    var text: String = ""
        set(value) {
            field = value
            label.text = value
        }

    fun setupProgressBar() {
        progressBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.progress_button_horizontal, null)
        progressBar.max = 100
        // Starts full, so the initial look is a completely filled bar before any status change.
        setProgress(100, false)
        addView(progressBar, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT))
    }

    fun setupLabel() {
        label.gravity = Gravity.CENTER
        addView(label, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Progress is measured against the bar's max: with max 200, a value of 100 fills half the bar.
     */
    fun setProgress(progress: Int, animate: Boolean = true) {
        progressBar.setProgress(progress, animate)
    }

    fun setMax(max: Int) {
        progressBar.max = max
    }

    var status = STATUS_DEFAULT
        set(value) {
            // Assigning the current status again does nothing, so repeated loading calls do not
            // reset progress to 0, and the initial default status applies no styling.
            if (field != value) {
                field = value
                when(value) {
                    STATUS_LOADING -> {
                        progressBar.visibility = View.VISIBLE
                        setProgress(0, false)
                        setViewBackgroundColorRes(R.color.d)
                        label.setTextColor(ContextCompat.getColor(context, R.color.a))
                        // Only loading and disable change the border width, so it carries over
                        // into confirm and default: after disable, default keeps a zero border.
                        setBorderWidth(1f.dp)
                    }
                    STATUS_CONFIRM -> {
                        progressBar.visibility = View.VISIBLE
                        setProgress(progressBar.max, false)
                        // Replaces any text from XML or from callers with a fixed label.
                        text = "继续"
                        setViewBackgroundColorRes(R.color.d)
                        label.setTextColor(ContextCompat.getColor(context, R.color.a))
                    }
                    STATUS_DEFAULT -> {
                        progressBar.visibility = View.VISIBLE
                        setProgress(progressBar.max, false)
                        setViewBackgroundColorRes(R.color.d)
                        label.setTextColor(ContextCompat.getColor(context, R.color.a))
                    }
                    STATUS_DISABLE -> {
                        setProgress(progressBar.max, false)
                        progressBar.visibility = View.GONE
                        setViewBackgroundColor(Color.parseColor("#BDBDBD"))
                        setBorderWidth(0F)
                        label.setTextColor(ContextCompat.getColor(context, R.color.e))
                    }
                }
            }
        }

    companion object {
        const val STATUS_LOADING = 1001
        const val STATUS_CONFIRM = 1002
        const val STATUS_DEFAULT = 1003
        const val STATUS_DISABLE = 1004
    }

}
