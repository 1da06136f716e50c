/*
 * Inflates the empty-state layout into itself and starts with a default tip. setTips replaces the
 * tip, and null clears it.
 */
package com.calmevel.merchant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmevel.merchant.databinding.ViewEmptyBinding

/**
 * Empty-list view of the adapters: icon and "暂无数据".
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * attachToParent true adds the inflated layout into this view.
     */
    val binding: ViewEmptyBinding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tips.text = "暂无数据"
    }

    fun setTips(tips: String?) {
        binding.tips.text = tips ?: ""
    }
}
