/*
 * Shows each string item by loading it into the NetworkRoundImageView c3 of every row.
 */
package com.calmevel.merchant.page.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calmevel.merchant.R
import com.vallario.widget.image.NetworkRoundImageView

class UserHeaderAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.P) {


    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<NetworkRoundImageView>(R.id.c3).load(item)
    }
}
