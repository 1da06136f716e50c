/*
 * Binds application records into one of two row layouts chosen once by recordType. Withdrawal rows
 * show amount, status, reasons and time. Coin rows show an icon, a coin image and either a signed
 * amount or status text. onCreateViewHolder picks the holder class and onBindViewHolder branches
 * on that class, so all rows in one adapter share one layout. The withdrawal branch calls
 * hasNonZeroDeduction, which uses the companion regex to read a withheld-tax amount from
 * successReason.
 */
package com.calmevel.merchant.page.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.ApplyRecordBean
import com.calmevel.merchant.databinding.ItemWalletCoinRecordBinding
import com.calmevel.merchant.databinding.ItemWalletWithdrawRecordBinding
import com.vallario.expand.getResColor
import java.math.BigDecimal

class ApplyRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val context: Context
    /**
     * Entries are typed Any?, but each one is cast to ApplyRecordBean and forced non-null when
     * bound, so a null or other-typed entry throws.
     */
    private val list: List<Any?>
    /**
     * Fixed for the adapter's life: 2 selects the withdrawal layout and any other value selects
     * the coin layout.
     */
    private val recordType: Int

    constructor(context: Context, list: List<Any?>, recordType: Int) {
        this.context = context
        this.list = list
        this.recordType = recordType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ApplyWithdrawRecordHolder) {
            val bean: ApplyRecordBean = (list[position] as ApplyRecordBean?)!!
            holder.binding.tvTitle.text = bean.title
            holder.binding.tvNum.setMoney(bean.number.toString())
            // Status -1 reads as withdrawal failed and 0 as in progress; every other value,
            // including unexpected ones, reads as succeeded.
            if (bean.status == -1) {
                holder.binding.tvState.text = "提现失败"
                holder.binding.tvState.setTextColor(context.getResColor(R.color.n))
            } else if (bean.status == 0) {
                holder.binding.tvState.text = "提现中"
                holder.binding.tvState.setTextColor(context.getResColor(R.color.h))
            } else {
                holder.binding.tvState.text = "提现成功"
                holder.binding.tvState.setTextColor(context.getResColor(R.color.g))
            }
            // Null and empty reasons both hide the view. The visible branch sets visibility
            // explicitly because a recycled holder keeps the previous row's visibility.
            if (TextUtils.isEmpty(bean.failReason)) {
                holder.binding.tvReason.visibility = View.GONE
            } else {
                holder.binding.tvReason.visibility = View.VISIBLE
                holder.binding.tvReason.text = bean.failReason
            }
            // The note appears only when it names a non-zero withheld tax or holds text the regex
            // does not match; see hasNonZeroDeduction.
            if (hasNonZeroDeduction(bean.successReason)) {
                holder.binding.tvDesc.visibility = View.VISIBLE
                holder.binding.tvDesc.text = bean.successReason
            } else {
                holder.binding.tvDesc.visibility = View.GONE
            }
            if (TextUtils.isEmpty(bean.time)) {
                holder.binding.tvTime.visibility = View.GONE
            } else {
                holder.binding.tvTime.visibility = View.VISIBLE
                holder.binding.tvTime.text = bean.time
            }
        } else if (holder is ApplyCoinRecordHolder) {
            val bean: ApplyRecordBean = (list[position] as ApplyRecordBean?)!!
            holder.binding.tvTitle.text = bean.title
            holder.binding.tvDesc.text = bean.time
            // Reset to visible on each bind because the failed and in-progress branches below hide
            // it on a reused holder.
            holder.binding.ivCoin.visibility = View.VISIBLE
            if (bean.type == 0) {
                holder.binding.ivCoin.setImageDrawable(context.getDrawable(R.drawable.e))
            } else {
                holder.binding.ivCoin.setImageDrawable(context.getDrawable(R.drawable.g))
            }
            Glide.with(context).load(bean.icon).into(holder.binding.ivIcon)
            // In coin rows the status text takes the place of the amount in tvNum.
            if (bean.status == -1) {
                holder.binding.tvNum.text = "提现失败"
                holder.binding.tvNum.setTextColor(context.getResColor(R.color.q))
                holder.binding.ivCoin.visibility = View.GONE
            } else if (bean.status == 0) {
                holder.binding.tvNum.setTextColor(context.getResColor(R.color.h))
                holder.binding.tvNum.text = "提现中"
                holder.binding.ivCoin.visibility = View.GONE
            } else {
                holder.binding.tvNum.setTextColor(context.getResColor(R.color.h))
                if (bean.number != null) {
                    // A positive number gets a plus sign, so a value printing as 5 shows as +5,
                    // while zero and negative values show as their own text, such as -3.
                    if ((bean.number ?: 0).toFloat() > 0) {
                        holder.binding.tvNum.text = "+" + bean.number
                        holder.binding.tvNum.setTextColor(context.getResColor(R.color.h))
                    } else {
                        holder.binding.tvNum.text = bean.number.toString()
                        holder.binding.tvNum.setTextColor(context.getResColor(R.color.q))
                    }
                } else {
                    holder.binding.tvNum.text = bean.number.toString()
                    holder.binding.tvNum.setTextColor(context.getResColor(R.color.q))
                }
            }
            if (TextUtils.isEmpty(bean.failReason)) {
                holder.binding.tvReason.visibility = View.GONE
            } else {
                holder.binding.tvReason.visibility = View.VISIBLE
                holder.binding.tvReason.text = bean.failReason
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (recordType == 2) {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.T, parent, false)
            return ApplyWithdrawRecordHolder(view)
        } else {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.S, parent, false)
            return ApplyCoinRecordHolder(view)
        }
    }

    internal class ApplyWithdrawRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemWalletWithdrawRecordBinding

        init {
            binding = ItemWalletWithdrawRecordBinding.bind(itemView)
        }
    }

    internal class ApplyCoinRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemWalletCoinRecordBinding

        init {
            binding = ItemWalletCoinRecordBinding.bind(itemView)
        }
    }


    /**
     * Null or blank text returns false and text with no tax match returns true. A parsed amount
     * returns true only when it is non-zero, so "代扣税金：¥0.00" gives false.
     */
    fun hasNonZeroDeduction(successReason: String?): Boolean {
        if (successReason.isNullOrBlank()) return false

        val matched = taxAmountRegex.find(successReason)?.groupValues?.getOrNull(1)
            ?: return true

        val value = try {
            BigDecimal(matched)
        } catch (e: NumberFormatException) {
            // 如果数字解析失败但成功原因字段包含“代扣税金”，为避免误隐藏，这里返回 true
            return true
        }

        // compareTo ignores scale, so 0.00 counts as zero; equals would treat 0.00 and 0 as
        // different and show a zero deduction.
        return value.compareTo(BigDecimal.ZERO) != 0
    }

    companion object {
        /**
         * Matches the withheld-tax label followed by an optional ASCII or full-width colon and an
         * optional half- or full-width yuan sign. It captures digits with an optional decimal part
         * as group 1, with any whitespace between the parts.
         */
        private val taxAmountRegex = Regex("代扣税金\\s*[:：]?\\s*[¥￥]?\\s*([0-9]+(?:\\.[0-9]+)?)")
    }
}
