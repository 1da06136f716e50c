/*
 * A frame layout that swaps between a content view at child index 0 and a status view at index 1.
 * Status objects come from the configured map keyed by status id. switchStatus removes the current
 * status, inflates the requested one, wires its retry button to the stored listener, hides the
 * content and fades the status in. switchSucceedStatus removes the status and fades the content
 * back in. setRetryClickListener must be called before switchStatus for the retry button to
 * receive the listener.
 */
package com.vallario.base.status

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vallario.base.BaseLibrary

class PageStatusContainer : FrameLayout, View.OnClickListener {

    private val pageStatusData: HashMap<Int, BasePageStatus>

    private var statusView: View? = null
    private var contentView: View? = null
    private var onRetryClickListener: View.OnClickListener? = null

    var pageStatus: BasePageStatus? = null
        private set

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val config = BaseLibrary.getConfig()
        // With no config or model the map is empty, so switchStatus never finds a view and leaves
        // the content visible.
        pageStatusData = config?.getPageStatusModelImp()?.pageStatusData ?: hashMapOf()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Takes the first XML child as content unless setContentView already set one.
        if (contentView == null && childCount >= 1) {
            contentView = getChildAt(0)
        }
    }

    fun setContentView(content: View) {
        contentView = content
        if (contentView!!.parent != null) {
            (contentView!!.parent as ViewGroup).removeView(contentView)
        }
        addView(contentView, 0)
    }

    fun setRetryClickListener(click: OnClickListener) {
        onRetryClickListener = click
    }

    /**
     * An unknown statusId removes the current status view and adds nothing, leaving the content's
     * visibility as it was.
     */
    fun switchStatus(statusId: Int, tips: String? = "", retryText: String? = "") {
        removeStatusView()
        val view = getStatusView(statusId)
        updateTips(tips)
        updateRetryBtnText(retryText)
        if (view != null) {
            contentView?.visibility = GONE
            addStatusView(view)
            executeAnimator(view)
        }
    }

    fun switchSucceedStatus() {
        // Returns early when the content is already visible, so the fade does not replay.
        if (contentView != null && contentView!!.visibility == View.VISIBLE) return
        removeStatusView()
        contentView?.visibility = VISIBLE
        contentView?.let { executeAnimator(it) }
    }

    fun updateRetryBtnText(text: String?) {
        if (!TextUtils.isEmpty(text) && pageStatus != null) {
            pageStatus!!.updateRetryButtonText(text)
        }
    }

    fun updateTips(tips: String?) {
        if (!TextUtils.isEmpty(tips) && pageStatus != null) {
            pageStatus!!.updateTips(tips)
        }
    }

    private fun addStatusView(statusView: View?) {
        this.statusView = statusView
        if (this.statusView != null) {
            // Starts transparent so executeAnimator can fade it from 0 to 1.
            this.statusView!!.alpha = 0f
        }
        if (this.statusView != null) {
            if (this.statusView!!.parent != null) {
                (this.statusView!!.parent as ViewGroup).removeView(this.statusView)
            }
            // Index 1 draws it above the content at index 0.
            addView(this.statusView, 1)
        }
    }

    private fun executeAnimator(view: View) {
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val config = BaseLibrary.getConfig()
        val model = config?.getPageStatusModelImp()
        // Falls back to 300 ms when no config or model is available.
        var duration = 300L
        if (config != null && model != null) {
            duration = model.animationDuration
        }
        animator.duration = duration
        animator.addUpdateListener { animation -> view.alpha = animation.animatedValue as Float }
        animator.start()
    }

    private fun getStatusView(statusId: Int): View? {
        var view: View? = null
        if (pageStatusData.containsKey(statusId)) {
            pageStatus = pageStatusData[statusId]
            if (pageStatus != null) {
                view = pageStatus!!.createStatusView(context)
            }
            if (pageStatus != null) {
                pageStatus!!.initData()
                // Binds whatever listener setRetryClickListener holds at this moment, so a later
                // change does not reach a status that is already shown.
                pageStatus!!.findViewById<View>(pageStatus!!.getRetryButtonId())
                    ?.setOnClickListener(onRetryClickListener)
            }
        }
        return view
    }

    /**
     * 移除视图
     */
    private fun removeStatusView() {
        if (pageStatus != null) {
            // Detaches the retry listener before the status view is dropped.
            pageStatus!!.findViewById<View>(pageStatus!!.getRetryButtonId())?.setOnClickListener(null)
        }
        if (statusView != null) {
            removeView(statusView)
            statusView = null
            pageStatus = null
        }
    }

    override fun onClick(v: View) {
        if (onRetryClickListener != null) {
            onRetryClickListener!!.onClick(v)
        }
    }
}
