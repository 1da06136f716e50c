package com.calmevel.merchant.page.dialog

import android.app.Activity
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.DialogUserSelectSexBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet choosing the gender (layout D): 男 passes 1, 女 passes 2, as FormatUtils.genderText
 * reads them; 取消 closes without a choice.
 */
class UserSexSelectDialog(private val activity: Activity, private val onSelect: (Int) -> Unit) : BottomPopupView(activity) {

    private val binding by lazy { DialogUserSelectSexBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.D

    override fun onCreate() {
        super.onCreate()
        binding.man.setOnClickListener { select(1) }
        binding.girl.setOnClickListener { select(2) }
        binding.cancel.setOnClickListener { dismiss() }
    }

    private fun select(gender: Int) {
        dismiss()
        onSelect(gender)
    }

    fun showPopup() {
        XPopup.Builder(activity).asCustom(this).show()
    }
}
