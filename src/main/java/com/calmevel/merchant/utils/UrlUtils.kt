package com.calmevel.merchant.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object UrlUtils {
    @JvmStatic
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), res)
}
