/*
 * A pull-to-refresh header for SmartRefreshLayout that shows an animated GIF. The layout drives it
 * through the RefreshHeader callbacks, and only onStateChanged acts on them. It starts the GIF
 * when the user begins pulling down and pauses it when the layout returns to idle. The other
 * callbacks are left empty, and horizontal drag and auto-open are refused.
 */
package com.calmevel.merchant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.calmevel.merchant.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import pl.droidsonroids.gif.GifDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshHeaderView : RelativeLayout, RefreshHeader {

    private val icon: ImageView
    private var gifDrawable: GifDrawable? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.h0, this)
        icon = findViewById(R.id.c0)
        // If the GIF resource cannot be created, gifDrawable stays null and the icon keeps the
        // image from the layout. The start and pause calls are then skipped.
        GifDrawable.createFromResource(context.resources, R.drawable.c)?.run {
            gifDrawable = this
            icon.setImageDrawable(this)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header down together with the content while the user pulls.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout waits 800 ms after a refresh finishes before closing the header, whether or
        // not the refresh succeeded.
        return 800
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.PullDownToRefresh -> gifDrawable?.start()
            // Other states leave the GIF running or paused as it was.
            RefreshState.None -> gifDrawable?.pause()
            else -> {}
        }
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }


}
