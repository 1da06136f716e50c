/*
 * Resolves color resources through ContextCompat, optionally replacing the color's alpha channel
 * with a percentage.
 */
package com.vallario.expand

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * @Desc  获取Color资源色值
 * */
fun Context.getResColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * @Desc  获取带透明度的Color资源色值
 * @param colorRes  Color资源ID
 * @param alpha     透明度百分比(1~100)
 * @return 目标透明度色值
 */
fun Context.getResColor(@ColorRes colorRes: Int, alpha: Int): Int {
    return try {
        val color = ContextCompat.getColor(this, colorRes)
        // Clamps alpha to 1..100, then scales it to 0..255; e.g. 50 becomes 50*255/100 = 127, so
        // the result keeps the resource's RGB with alpha 0x7F and drops the resource's own alpha.
        val newAlpha = when {
            alpha < 1 -> 1
            alpha > 100 -> 100
            else -> alpha
        } * 255 / 100
        (newAlpha shl 24)
            .or((color shr 16 and 0xFF) shl 16)
            .or((color shr 8 and 0xFF) shl 8)
            .or(color and 0xFF)
    } catch (e: Exception) {
        // On failure the unmodified resource color is returned.
        e.printStackTrace()
        ContextCompat.getColor(this, colorRes)
    }
}
