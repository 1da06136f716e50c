/*
 * Centered confirmation popup that shows the withdrawal amount and a notice naming the target
 * platform. Submit runs onConfirm and then closes, while the close icon only closes. showPopup
 * blocks dismissal by back press, outside touch and drag, so these two views are the only ways to
 * close it.
 */
package com.calmevel.merchant.page.user.dialog

import android.content.Context
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.DialogWithdrawConfirmBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup

class WalletWithdrawConfirmDialog(
    context: Context,
    private val amount: String,
    private val platform: String,
    private val onConfirm: () -> Unit

) : CenterPopupView(context) {

    /**
     * The binding is created on first access, which happens in onCreate after super.onCreate().
     */
    private val binding by lazy {
        DialogWithdrawConfirmBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvPrice.setMoney(amount)
        binding.tvNotice.text = "确认提现至已绑定的${platform}账户"
        binding.cvSubmit.setOnClickListener {
            // onConfirm runs before dismiss, so its work starts while the popup is still showing.
            onConfirm.invoke()
            dismiss()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.E
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }
}
