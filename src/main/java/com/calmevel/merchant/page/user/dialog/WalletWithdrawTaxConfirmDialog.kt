/*
 * Bottom popup that fills the amount, expected net payment, tax total and tax notice from a
 * TaxCalculationBean. Submit runs onConfirm and then dismisses, while the close icon only
 * dismisses.
 */
package com.calmevel.merchant.page.user.dialog

import android.content.Context
import com.calmevel.merchant.R
import com.calmevel.merchant.bean.TaxCalculationBean
import com.calmevel.merchant.databinding.DialogWithdrawTaxConfirmBinding
import com.lxj.xpopup.core.BottomPopupView

class WalletWithdrawTaxConfirmDialog(
    context: Context,
    val bean: TaxCalculationBean,
    val onConfirm: () -> Unit

) : BottomPopupView(context) {

    /**
     * This constructor supplies an empty TaxCalculationBean and a no-op onConfirm, so submitting
     * only dismisses the popup.
     */
    constructor(
        context: Context,
    ) : this(context, TaxCalculationBean(), {})

    val binding by lazy {
        DialogWithdrawTaxConfirmBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // Three of the fields go through setMoney, while the notice is set as plain text.
        binding.tvPrice.setMoney(bean.amount)
        binding.tvExpectedArrival.setMoney(bean.netPayment)
        binding.tvExpectedTax.setMoney(bean.taxTotal)
        binding.tvTaxNotice.text = bean.taxNotice
        binding.cvSubmit.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.F
    }
}
