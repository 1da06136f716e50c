package com.calmevel.webFileChooser

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import engine.ImageEngine
import k2.a0_2
import k2.k_2
import utils.ContextValidator

class GlideImageLoader : ImageEngine {
    override fun pauseRequests(context: Context) {
        Glide.with(context).v()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Each load is skipped when ContextValidator rejects the context; the pause and resume
        // calls are not guarded this way.
        if (ContextValidator.isValid(context)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).w()
    }

    override fun loadRoundedImage(context: Context, url: String, imageView: ImageView) {
        if (ContextValidator.isValid(context)) {
            Glide.with(context)
                .load(url)
                .transform(k_2(), a0_2(8))
                .into(imageView)
        }
    }

    override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        if (ContextValidator.isValid(context)) {
            Glide.with(context)
                .load(url)
                .override(200, 200)
                .d()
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
        if (ContextValidator.isValid(context)) {
            // Caller width and height go to override unchanged.
            Glide.with(context).load(url).override(width, height).into(imageView)
        }
    }
}
