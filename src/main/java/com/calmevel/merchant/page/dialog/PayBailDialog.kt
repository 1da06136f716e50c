/*
 * Bottom sheet that pays for the order described by payInfo. onCreate turns payInfo.payTypeList
 * into selectable rows, preselects the first, and lets the user switch rows; the pay button passes
 * the checked row to paymentOrder. paymentOrder posts the order to the merchant API. A status of 3
 * or 0 counts as paid, while ali and huabei rows with any other status hand the returned
 * parameters to aliPay. Results are published on JsApi LiveData, and a successful payment closes
 * the sheet.
 */
package com.calmevel.merchant.page.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.AliPayResult
import com.calmevel.merchant.bean.PayType
import com.calmevel.merchant.bean.PaymentInfoBean
import com.calmevel.merchant.bean.PaymentOrderBean
import com.calmevel.merchant.databinding.DialogPayBailBinding
import com.calmevel.merchant.expand.FormatUtils
import com.calmevel.merchant.utils.js.JsApi
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BottomPopupView
import com.vallario.base.activity.BaseActivity
import com.vallario.expand.getDp
import com.vallario.expand.safeGet
import com.vallario.network.request.ApiRequest
import com.fondesa.recyclerviewdivider.DividerDecoration
import merchantapi.MerchantApi
import com.lxj.xpopup.XPopup

class PayBailDialog(
    context: Context,
    val payInfo: PaymentInfoBean
) : BottomPopupView(context) {

    /**
     * Binds to popupImplView, which holds the layout from getImplLayoutId, so it is first read in
     * onCreate after the popup has inflated it.
     */
    private val viewBinding: DialogPayBailBinding by lazy { bindViewBinding() }

    private fun bindViewBinding(): DialogPayBailBinding {
        return DialogPayBailBinding.bind(popupImplView)
    }

    private val adapter: PayTypeAdapter by lazy { createAdapter() }

    private fun createAdapter(): PayTypeAdapter {
        return PayTypeAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.payTypes.layoutManager = LinearLayoutManager(context)
        viewBinding.payTypes.adapter = adapter
        viewBinding.title.text = "支付保证金"
        viewBinding.price.text = payInfo.needPayPrice.toString()

        val divider = DividerDecoration.builder(context).size(getDp(1))
            .colorRes(R.color.o)
            .insets(getDp(20), getDp(20))
            .build()
        divider.addTo(viewBinding.payTypes)

        viewBinding.closeBtn.setOnClickListener { view -> onCloseClick(view) }
        viewBinding.payBtn.setOnEnableClickEvent { view -> onPayClick(view) }

        // Unknown type strings add no row; a null list leaves the adapter empty, so pay only shows
        // the pick-a-method toast.
        payInfo.payTypeList?.forEach { payTypeStr ->
            when (payTypeStr) {
                "ali" -> adapter.addData(
                    PayType("支付宝", payTypeStr, 2, R.drawable.d)
                )
                "huabei" -> adapter.addData(
                    PayType("花呗", payTypeStr, 2, R.drawable.d)
                )
                "coin" -> adapter.addData(
                    PayType().apply {
                        name = "趣金币余额"
                        type = payTypeStr
                        payType = 0
                        icon = R.drawable.f
                        // A null balance counts as zero, so the coin row is disabled whenever the
                        // price is positive.
                        userCoinBalance = payInfo.userCoinBalance ?: 0L
                        // Inside apply these names are the row's own fields; the price is scaled
                        // by 10000 to compare with the coin balance, e.g. price 5 gives 50000,
                        // which with balance 30000 sets isDisable.
                        needPayPrice = payInfo.needPayPrice * 10000
                        isDisable = needPayPrice > userCoinBalance
                    }
                )
            }
        }

        // Preselects the first row so pay works without a tap; notifyItemChanged redraws its check
        // icon.
        if (adapter.data.size > 0) {
            adapter.data[0].isCheck = true
            adapter.notifyItemChanged(0)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onPayTypeClick(adapter, view, position)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPayClick(view: View) {
        // onPayTypeClick keeps at most one row checked, so the first checked row is the selection.
        val selectedType = adapter.data.firstOrNull { it.isCheck }
        if (selectedType != null) {
            paymentOrder(selectedType)
        } else {
            ToastUtils.showShort("请选择一种支付方式")
        }
    }

    private fun onPayTypeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data.safeGet(position)
        // Disabled rows ignore taps, leaving the current choice as it was.
        if (item?.isDisable == true) return

        // Clears every check, then sets the tapped one; notifyDataSetChanged redraws all rows
        // because the previously checked position is not tracked.
        this.adapter.data.forEach { it.isCheck = false }
        this.adapter.data.safeGet(position)?.isCheck = true
        this.adapter.notifyDataSetChanged()
    }

    fun paymentOrder(payType: PayType) {
        ApiRequest.safeApiRequest {
            val params = JsonObject().apply {
                addProperty("orderId", payInfo.orderId)
                // paymentType falls back to 0 and payType to an empty string when the row leaves
                // them null.
                addProperty("paymentType", payType.payType ?: 0)
                addProperty("chargeType", payInfo.chargeType)
                addProperty("payType", payType.type ?: "")
            }

            setApi {
                apiService.paymentOrder(params)
            }
            onLoading {
                (context as? BaseActivity<*, *>)?.showLoading()
            }

            onSuccess { result: PaymentOrderBean ->
                if (result.paymentStatus == 3) {
                    ToastUtils.showShort("支付成功")
                    JsApi.gemPayResultBusMutableLiveData.value = "success"
                    onPaySuccess()
                } else if (result.paymentStatus == 0) {
                    ToastUtils.showShort("支付成功")
                    JsApi.gemPayResultBusMutableLiveData.value = "success"
                    onPaySuccess()
                } else {
                    // Only ali and huabei continue to aliPay; any other type with another status
                    // gets no toast, and the sheet stays open.
                    when (payType.type) {
                        "ali", "huabei" -> aliPay(result)
                    }
                }
            }

            onHideLoading {
                (context as? BaseActivity<*, *>)?.dismissLoading()
            }
        }
    }

    fun aliPay(bean: PaymentOrderBean) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a cached background
        // pool, and each UI effect is posted back with runOnUiThread, where LiveData.value must be
        // set.
        ThreadUtils.getCachedPool().execute {
            val alipay = PayTask(activity)
            val result = alipay.payV2(bean.payParam?.aliPay, true)
            val payResult = AliPayResult(result)
            // Only result status 9000 takes the success path and closes the sheet; any other
            // status shows the failure toast with memo.
            if ("9000" == payResult.resultStatus) {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort("支付成功 ${payResult.memo}")
                    onPaySuccess()
                }
            } else {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort("支付失败 ${payResult.memo}")
                }
            }
            // The raw status is published on every outcome, success or not.
            ThreadUtils.runOnUiThread {
                JsApi.aliPayResultBusMutableLiveData.value =
                    payResult.resultStatus
            }
        }
    }

    fun onPaySuccess() {
        dismiss()
    }

    class PayTypeAdapter : BaseQuickAdapter<PayType, BaseViewHolder>(R.layout.J) {
        override fun convert(holder: BaseViewHolder, item: PayType) {
            holder.setImageResource(R.id.U, item.icon ?: 0)
            holder.setText(R.id.o1, item.name)
            if (item.isCheck) {
                holder.setImageResource(R.id.l, R.drawable.i)
            } else {
                holder.setImageResource(R.id.l, R.drawable.j)
            }
            // Mirrors the isDisable test of the coin row: greys the row, hides its check icon and
            // shows the remaining balance.
            if (item.needPayPrice > item.userCoinBalance) {
                holder.itemView.alpha = 0.5f
                holder.setGone(R.id.n1, false)
                holder.setGone(R.id.l, true)
                holder.setText(R.id.n1, "余额不足，剩余¥${FormatUtils.formatTenThousand(item.userCoinBalance)}")
            } else {
                holder.itemView.alpha = 1.0f
                holder.setGone(R.id.n1, true)
                holder.setGone(R.id.l, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, data: PaymentInfoBean) {
            XPopup.Builder(context)
                .enableDrag(false)
                .asCustom(PayBailDialog(context, data))
                .show()
        }
    }

    /**
     * Created when the dialog is constructed, before paymentOrder can run from a pay tap.
     */
    private val apiService = ApiRequest.getDefaultApiService(MerchantApi::class.java)

    override fun getImplLayoutId(): Int = R.layout.z
}
