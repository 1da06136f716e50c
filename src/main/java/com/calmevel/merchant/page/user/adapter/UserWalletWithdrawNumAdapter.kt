/*
 * Shows withdrawal amount options from UserApplyInfoBean.QuotaBean entries as a list of styled
 * cards. Taps on enabled options are reported by position to an optional listener. Styling reads
 * isSelected, disable, custom, des and isIsFirstApply from each bean. The adapter never changes
 * those fields, so the caller must update the beans and refresh the adapter to move the selection.
 */
package com.calmevel.merchant.page.user.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.UserApplyInfoBean
import com.calmevel.merchant.databinding.ItemUserWithdrawNumBinding
import com.noober.background.drawable.DrawableCreator
import com.vallario.expand.getDp
import com.vallario.expand.getResColor

class UserWalletWithdrawNumAdapter(
    private val context: Context,
    private val list: List<*>
) : RecyclerView.Adapter<UserWalletWithdrawNumAdapter.UserWalletWithdrawHolder>() {

    class UserWalletWithdrawHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemUserWithdrawNumBinding.bind(itemView)
    }

    /**
     * Null means taps on enabled rows are ignored. The listener can be set or replaced at any time
     * because it is only read when a tap happens.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Built on first use and reused for every unselected row.
     */
    private val normalBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12F.getDp())// 设置圆角半径
            .setSolidColor(ContextCompat.getColor(context, R.color.b)) // 设置背景色
            .build()
    }

    /**
     * The selected card adds a 1dp stroke in the same color used for the selected text.
     */
    private val selectedBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12F.getDp()) // 设置圆角半径
            .setSolidColor(ContextCompat.getColor(context, R.color.s)) // 设置背景色
            .setStrokeColor(ContextCompat.getColor(context, R.color.r)) // 设置描边颜色
            .setStrokeWidth(1F.getDp()) // 设置描边宽度
            .build()
    }

    override fun onBindViewHolder(
        holder: UserWalletWithdrawHolder,
        position: Int
    ) {
        // Throws ClassCastException if an entry is not a QuotaBean.
        val bean = list[position] as UserApplyInfoBean.QuotaBean
        // custom == 1 shows the custom label instead of an amount. Otherwise money is followed by
        // the yuan character, so 100 becomes 100元.
        if (bean.custom == 1) {
            holder.binding.tvNum.text = "自定义"
        } else {
            holder.binding.tvNum.text = "${bean.money}元"
        }
        if (bean.des.isNullOrEmpty()) {
            holder.binding.tvDesc.visibility = View.GONE
        } else {
            holder.binding.tvDesc.visibility = View.VISIBLE
            holder.binding.tvDesc.text = bean.des
        }
        // Selection wins over disable, so a selected but disabled option still gets the selected
        // look.
        if (bean.isSelected) { // 选中状态
            holder.binding.llContent.background = selectedBackground
            holder.binding.tvDesc.setTextColor(context.getResColor(R.color.r))
            holder.binding.tvNum.setTextColor(context.getResColor(R.color.r))
        } else {
            holder.binding.llContent.background = normalBackground
            if (bean.disable) {
                holder.binding.tvNum.setTextColor(context.getResColor(R.color.i))
                holder.binding.tvDesc.setTextColor(context.getResColor(R.color.i))
            } else {
                holder.binding.tvNum.setTextColor(context.getResColor(R.color.h))
                holder.binding.tvDesc.setTextColor(context.getResColor(R.color.k))
            }
        }
        if (bean.isIsFirstApply) {
            holder.binding.tvFirst.visibility = View.VISIBLE
        } else {
            holder.binding.tvFirst.visibility = View.GONE
        }
        // The listener is cleared for disabled rows because a recycled holder would otherwise keep
        // the click handler of the row it showed before.
        if (!bean.disable) {
            holder.itemView.setOnClickListener { view ->
                if (onItemClickListener != null) {
                    // Reports the position given to this bind call.
                    onItemClickListener!!.onItemClick(position)
                }
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserWalletWithdrawHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.R, parent, false)
        return UserWalletWithdrawHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
