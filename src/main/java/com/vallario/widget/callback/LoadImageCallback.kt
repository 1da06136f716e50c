package com.vallario.widget.callback

/**
 * Result of one image load.
 */
interface LoadImageCallback {
    fun onLoadFailure(exception: Exception?, imageUrl: String?)
    fun onLoadSucceed()
}
