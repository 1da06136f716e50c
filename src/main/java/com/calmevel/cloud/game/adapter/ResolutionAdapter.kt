package com.calmevel.cloud.game.adapter

import androidx.core.content.ContextCompat
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.bean.ResolutionInfoBean
import com.calmevel.cloud.game.databinding.ItemResolutionInfoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The resolution grid of the settings panel; the selected level is highlighted. */
class ResolutionAdapter : BaseQuickAdapter<ResolutionInfoBean, BaseViewHolder>(R.layout.layoutDialog) {

    override fun convert(holder: BaseViewHolder, item: ResolutionInfoBean) {
        val binding = ItemResolutionInfoBinding.bind(holder.itemView)
        binding.name.text = item.data?.name ?: ""
        binding.name.isSelected = item.isSelect
        binding.name.setTextColor(ContextCompat.getColor(context, if (item.isSelect) R.color.colorText else android.R.color.white))
    }
}
