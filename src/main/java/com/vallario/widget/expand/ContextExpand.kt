/*
 * Decodes a resource id into a Bitmap from any Context, yielding null if decoding throws.
 */
package com.vallario.widget.expand

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

fun Context.resources2Bitmap(id: Int): Bitmap? {
    try {
        return BitmapFactory.decodeResource(this.resources, id)
    } catch (e: Exception) {
    }

    return null
}
