/*
 * Loading overlay that plays a GIF while it is shown. show() makes the view visible, creates the
 * GifDrawable from R.drawable.loadingGif on first use and starts it. hide() removes the view from
 * layout and pauses playback, keeping the drawable for the next show.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.databinding.ViewCloudGameLoadingBinding
import pl.droidsonroids.gif.GifDrawable

class CloudGameLoadingView : FrameLayout {

    private var gifDrawable: GifDrawable? = null
    private val binding = ViewCloudGameLoadingBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun release(){
        gifDrawable?.recycle()
    }

    fun show() {
        visibility = View.VISIBLE

        // If creation returns null the field stays null, so the start call below is skipped and
        // the next show tries again.
        if (gifDrawable == null){
            GifDrawable.createFromResource(context.resources, R.drawable.loadingGif)?.let {
                gifDrawable = it
                binding.loadingView.setImageDrawable(it)
            }
        }
        gifDrawable?.start()
    }

    fun hide() {
        visibility = View.GONE
        gifDrawable?.pause()

    }
}
