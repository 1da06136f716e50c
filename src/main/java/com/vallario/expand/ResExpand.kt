/*
 * Thin Context shortcuts to Resources for reading dimensions and string arrays.
 */
package com.vallario.expand

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DimenRes

fun Context.getDimension(@DimenRes resId: Int) = resources.getDimension(resId)

/**
 * The offset form truncates the pixel value, while the size form rounds it and makes any nonzero
 * size at least one pixel.
 */
fun Context.getDimensionPixelOffset(@DimenRes resId: Int) = resources.getDimensionPixelOffset(resId)

fun Context.getDimensionPixelSize(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

fun Context.getStringArray(@ArrayRes resId: Int): Array<String> = resources.getStringArray(resId)
