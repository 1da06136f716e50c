/*
 * Blurs each bitmap Glide loads by passing it to ImageUtils.fastBlur at scale 1f, and ignores the
 * requested output size. The radius is written into the disk cache key, so images blurred with
 * different radii are cached separately.
 */
package com.vallario.widget.image.transformation

import android.content.Context
import android.graphics.Bitmap

import com.blankj.utilcode.util.ImageUtils

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import java.security.MessageDigest

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import kotlin.math.min

class BlurTransformation(val context: Context, private val blurRadius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Radius is capped at 25; on failure the original bitmap is returned unchanged
        return try {
            ImageUtils.fastBlur(toTransform, 1f, min(25f, blurRadius))
        } catch (e: Exception) {
            toTransform
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key holds the radius as passed, before the cap, so 30f and 40f get separate cache
        // entries even though both blur at 25.
        messageDigest.update("BlurTransformation-$blurRadius".toByteArray())
    }
}
