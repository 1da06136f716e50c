/*
 * Describes one page status screen: subclasses supply a layout resource, tips and retry-button
 * hooks, while createStatusView inflates and keeps that layout so findViewById can search it
 * later.
 */
package com.vallario.base.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View

abstract class BasePageStatus {

    abstract val pageStatusId: Int
    abstract fun initData()
    abstract fun updateTips(tips: String?)
    abstract fun getRetryButtonId(): Int?
    abstract fun getLayoutResId(): Int

    open fun updateRetryButtonText(text: String?) {
    }

    private var statusView: View? = null

    fun createStatusView(context: Context): View? {
        return if (getLayoutResId() != 0) {
            statusView = LayoutInflater.from(context).inflate(getLayoutResId(), null)
            statusView
        } else null
    }

    /**
     * Returns null when id is null, before any view has been inflated, or when the lookup throws.
     */
    fun <T : View?> findViewById(id: Int? = null): T? {
        var result: T? = null
        if (id != null && statusView != null) {
            try {
                result = statusView!!.findViewById(id)
            } catch (e: Exception) {
            }
        }
        return result
    }
}
