package com.vallario.widget.imp

import android.widget.ImageView
import com.vallario.widget.callback.LoadImageCallback

/**
 * An app-supplied image loader that replaces the library's Glide loading.
 */
interface BaseLoadImageModel {
    fun loadImage(view: ImageView, url: String, loadingRes: Int, errorRes: Int, loadAnim: Boolean, callback: LoadImageCallback)
}
