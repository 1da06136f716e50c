/*
 * A RoundImageView that reads its URL, placeholder, error image, animation, size and blur options
 * from XML attributes and starts loading as soon as it is built. Loading goes through a
 * LoadImageHelper bound to this view, which reports results back here; they are then forwarded to
 * the listener set with setOnImageLoadListener, if there is one.
 */
package com.vallario.widget.image

import android.content.Context
import android.util.AttributeSet
import com.vallario.widget.R
import com.vallario.widget.callback.LoadImageCallback

class NetworkRoundImageView : RoundImageView, LoadImageCallback {
    private var imageUrl: String = ""

    private var loadingRes: Int = 0

    private var errorRes: Int = 0

    private var loadCallback: Boolean = false

    private var loadAnim: Boolean = false

    private var animDuration: Int = 300

    private var isLoadRealSize = false

    private var blurRadius: Float = 0f

    private var onLoaderListener: LoadImageCallback? = null

    /**
     * Property initializers run after the super constructor and before the constructor body, so
     * helper already exists when the body calls load.
     */
    private var helper: LoadImageHelper = LoadImageHelper(this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetworkRoundImageView)
        imageUrl = typedArray.getString(R.styleable.NetworkImageView_url) ?: ""
        loadingRes = typedArray.getResourceId(R.styleable.NetworkImageView_loadingRes, 0)
        errorRes = typedArray.getResourceId(R.styleable.NetworkImageView_errorRes, 0)
        loadCallback = typedArray.getBoolean(R.styleable.NetworkImageView_loadCallback, false)
        loadAnim = typedArray.getBoolean(R.styleable.NetworkImageView_loadAnim, false)
        animDuration = typedArray.getInteger(R.styleable.NetworkImageView_animDuration, 300)
        isLoadRealSize =
            typedArray.getBoolean(R.styleable.NetworkImageView_isLoadRealSize, false)
        blurRadius = typedArray.getFloat(R.styleable.NetworkImageView_blurRadius, 0f)
        typedArray.recycle()
        // In the layout editor only the placeholder resource is shown, and no request is made.
        if (this.isInEditMode) {
            setImageResource(loadingRes)
        } else {
            // An unset url attribute is stored as an empty string, which is still passed on to the
            // loader.
            load(imageUrl)
        }
    }

    fun load(url: String?) {
        helper.load(
            url, loadingRes, errorRes, animDuration, loadAnim, isLoadRealSize, blurRadius, this
        )
    }

    fun loadDefault() {
        helper.loadDefault(loadingRes)
    }

    /**
     * Forwarded only when a listener is set; otherwise the result is dropped.
     */
    override fun onLoadFailure(exception: Exception?, imageUrl: String?) {
        onLoaderListener?.onLoadFailure(exception, imageUrl)
    }

    override fun onLoadSucceed() {
        onLoaderListener?.onLoadSucceed()
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnImageLoadListener(listener: LoadImageCallback) {
        this.onLoaderListener = listener
    }
}
