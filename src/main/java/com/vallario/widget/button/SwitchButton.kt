/*
 * A frame layout with one icon that shows the on or off drawable from its XML attributes. A click
 * flips the state through setOn, which redraws the icon.
 */
package com.vallario.widget.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.vallario.widget.R

/**
 * On/off switch drawn with two icons; a click toggles it.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val icon: ImageView
    private val onIcon: Drawable?
    private val offIcon: Drawable?
    private var on = false

    init {
        // The layout is inflated into this view before the lookup below, which needs the icon to
        // exist.
        LayoutInflater.from(context).inflate(R.layout.view_swicth_button, this, true)
        icon = findViewById<ImageView>(R.id.switchIcon)!!
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        onIcon = a.getDrawable(R.styleable.SwitchButton_onIcon)
        offIcon = a.getDrawable(R.styleable.SwitchButton_offIcon)
        on = a.getBoolean(R.styleable.SwitchButton_isOn, false)
        a.recycle()
        updateIcon()
        setOnClickListener { setOn(!on) }
    }

    fun isOn(): Boolean = on

    fun setOn(on: Boolean) {
        this.on = on
        updateIcon()
    }

    private fun updateIcon() {
        // A drawable left out of the XML is null and clears the icon.
        icon.setImageDrawable(if (on) onIcon else offIcon)
    }
}
