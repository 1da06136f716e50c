/*
 * A FrameLayout overlay that plays a looping GIF while content loads. The GifDrawable is decoded
 * on the first show(), then paused by hide() and resumed by later show() calls, so it is decoded
 * only once; release() frees its memory.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.databinding.ViewLoadingBinding
import pl.droidsonroids.gif.GifDrawable

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding: ViewLoadingBinding = ViewLoadingBinding.inflate(LayoutInflater.from(context))
    private var gifDrawable: GifDrawable? = null

    init {
        addView(binding.root)
    }

    fun release() {
        gifDrawable?.recycle()
    }

    fun show() {
        visibility = VISIBLE
        if (gifDrawable == null) {
            // createFromResource may return null; then the field stays null, start is skipped, and
            // the next show() tries decoding again.
            GifDrawable.createFromResource(context.resources, R.drawable.ic_loding)?.let {
                gifDrawable = it
                binding.loadingView.setImageDrawable(it)
            }
        }
        gifDrawable?.start()
    }

    fun hide() {
        visibility = GONE
        gifDrawable?.pause()
    }
}
