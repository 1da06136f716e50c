/*
 * Loads an image URL into one ImageView, either through a load model set in WidgetLibrary.config
 * or through a Glide request built here. The Glide path skips hosts whose Activity is finishing or
 * destroyed, stacks a no-op transformation with optional blur, can keep the source size, and
 * reports success or failure to the caller's LoadImageCallback.
 */
package com.vallario.widget.image

import com.bumptech.glide.load.MultiTransformation
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.vallario.widget.WidgetLibrary
import com.vallario.widget.callback.LoadImageCallback
import com.vallario.widget.callback.OnLoadingImageListener
import com.vallario.widget.image.transformation.BlurTransformation
import com.vallario.widget.image.transformation.EmptyTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class LoadImageHelper(val view: ImageView) {
    /**
     * Holds the last URL given to load, with null stored as an empty string; the failure callback
     * reports this value.
     */
    private var imageUrl: String = ""

    // Cross-fade with the given duration when animation is enabled, otherwise no transition
    private fun getIsLoadAnim(loadAnim: Boolean, animDuration: Int): DrawableTransitionOptions {
        return if (loadAnim) {
            DrawableTransitionOptions.withCrossFade(animDuration)
        } else {
            DrawableTransitionOptions().dontTransition()
        }
    }

    // Uses the configured load model if there is one, otherwise loads through Glide
    fun load(
        url: String?,
        loadingRes: Int,
        errorRes: Int,
        animDuration: Int,
        loadAnim: Boolean,
        isLoadRealSize: Boolean,
        blurRadius: Float = 0f,
        loadImageCallback: LoadImageCallback
    ) {
        imageUrl = url ?: ""
        // When a load model is configured, it gets the request and Glide is never used;
        // animDuration, isLoadRealSize and blurRadius are not passed to it.
        if (WidgetLibrary.config?.loadImageModel != null) {
            WidgetLibrary.config?.loadImageModel?.loadImage(
                view, imageUrl, loadingRes, errorRes, loadAnim, loadImageCallback
            )
            return
        }
        // A missing context or a finishing or destroyed Activity ends the call with no request
        // made, so no callback fires either.
        if (view.context == null || view.context is Activity && (view.context as Activity).isFinishing) {
            return
        }
        if (view.context is Activity && (view.context as Activity).isDestroyed) {
            return
        }
        val bitmapTransformationList = ArrayList<Transformation<Bitmap>>()

        // The no-op entry keeps the list non-empty for MultiTransformation, so a blur radius of 0
        // still yields a usable transform.
        bitmapTransformationList.add(EmptyTransformation())

        // Blur only when a positive radius is set
        if (blurRadius > 0) {
            bitmapTransformationList.add(
                BlurTransformation(
                    view.context, blurRadius
                )
            )
        }

        var requestOptions =
            RequestOptions.bitmapTransform(MultiTransformation(bitmapTransformationList))
        if (isLoadRealSize) {
            // Load at the original image size
            requestOptions =
                requestOptions.override(Target.SIZE_ORIGINAL)
        }


        // Success and failure reach loadImageCallback through the listener, and the transition
        // from getIsLoadAnim decides how the drawable appears.
        Glide.with(view)
            .load(imageUrl)
            .placeholder(loadingRes)
            .error(errorRes)
            .listener(
                object : OnLoadingImageListener() {
                    override fun onLoadImageSucceed(drawable: Drawable) {
                        loadImageCallback.onLoadSucceed()
                    }

                    override fun onLoadImageFailed(e: GlideException?) {
                        // Reads imageUrl when the failure arrives, so it reports whatever URL the
                        // latest load call stored.
                        loadImageCallback.onLoadFailure(e, imageUrl)
                    }
                }
            )
            .apply(requestOptions)
            .transition(getIsLoadAnim(loadAnim, animDuration))
            .into(view)
    }

    /**
     * Loads only the resource id, with no transformation, listener or transition, and bypasses the
     * configured load model.
     */
    fun loadDefault(loadingRes: Int) {
        Glide.with(view)
            .load(loadingRes)
            .into(view)
    }
}
