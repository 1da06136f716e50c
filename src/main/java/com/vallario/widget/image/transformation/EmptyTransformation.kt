/*
 * A Glide transformation that hands back the incoming bitmap untouched, for places that need a
 * transformation but no change to the image.
 */
package com.vallario.widget.image.transformation

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import java.security.MessageDigest

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class EmptyTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is fixed, so every instance shares one cache identity.
        messageDigest.update("EmptyTransformation".toByteArray())
    }
}
