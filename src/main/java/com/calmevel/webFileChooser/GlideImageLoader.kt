/*
 * Implements the picture selector library's ImageEngine on Glide, so full images, album covers and
 * grid thumbnails are all loaded through a Glide request tied to the passed Context. pauseRequests
 * and resumeRequests act on the request manager for that same context.
 */
package com.calmevel.webFileChooser

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageLoader : ImageEngine {
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Each load is skipped when ActivityCompatHelper rejects the context; the pause and resume
        // calls are not guarded this way.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Crops to the view first and then rounds the corners with an 8-pixel radius, so the
            // rounding is applied to the cropped result.
            Glide.with(context)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(8))
                .into(imageView)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Decodes at a fixed 200x200 pixel size whatever the grid cell size, then
            // center-crops, which keeps thumbnails small in memory.
            Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView)
        }
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int
    ) {
        // Same as the three-argument load, but the caller supplies the target size in pixels.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(url).override(width, height).into(imageView)
        }
    }
}
