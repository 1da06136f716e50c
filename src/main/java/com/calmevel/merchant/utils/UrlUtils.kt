package com.calmevel.merchant.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object UrlUtils {
    @JvmStatic
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), res)

    /** Pixels to density-independent pixels, as pages take the status bar height. */
    @JvmStatic
    fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
