/*
 * Turns dp into pixels with the system display density; the Int form rounds half up, so 3 dp at
 * density 2.625 is 7.875 + 0.5, giving 8 px.
 */
package com.vallario.expand

import android.content.res.Resources

/** dp to px with the system display density. */
@get:JvmName("intDp")
val Int.dp: Int
    get() = getDp()

@get:JvmName("floatDp")
val Float.dp: Float
    get() = getDp()

@JvmName("intToDp")
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("floatToDp")
fun Float.getDp(): Float = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Int = value.getDp()
