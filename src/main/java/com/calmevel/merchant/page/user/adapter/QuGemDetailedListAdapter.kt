/*
 * Binds diamond transaction records into one row layout showing remark, trade number, date and a
 * signed amount. It shows one of two extra views only for payType 11 records whose charge status
 * is 3 or 1.
 */
package com.calmevel.merchant.page.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.DiamondRecordBean
import com.vallario.expand.getResColor

class QuGemDetailedListAdapter(data: ArrayList<DiamondRecordBean>?) :
    BaseQuickAdapter<DiamondRecordBean, BaseViewHolder>(R.layout.K, data) {
    init {
        // Clicks on Q2 go to the adapter's child-click listener, which can only fire while convert
        // leaves Q2 visible.
        addChildClickViewIds(R.id.Q2)
    }

    override fun convert(helper: BaseViewHolder, item: DiamondRecordBean) {
        helper.setText(R.id.X2, item.remark).setText(R.id.N2, "交易号:" + item.tradeNo)
            .setText(R.id.W2, item.dateDes)
        // Type 1 shows a plus sign and any other type shows a minus sign, so 20 diamonds of
        // another type read -20.
        if (item.type == 1) {
            helper.setText(R.id.P2, "+" + item.diamondNum)
                .setTextColor(R.id.P2, context.getResColor(R.color.q))
        } else {
            helper.setText(R.id.P2, "-" + item.diamondNum)
                .setTextColor(R.id.P2, context.getResColor(R.color.h))
        }
        helper.getView<View>(R.id.R2)
            .setVisibility(if (item.payType == 11 && item.chargeStatus == 3) View.VISIBLE else View.GONE)
        helper.getView<View>(R.id.Q2)
            .setVisibility(if (item.payType == 11 && item.chargeStatus == 1) View.VISIBLE else View.GONE)
    }
}
