package com.vallario.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Base of the library's image views.
 */
open class BaseImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
