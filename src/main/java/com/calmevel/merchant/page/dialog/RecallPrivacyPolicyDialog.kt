package com.calmevel.merchant.page.dialog

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.DialogRecallPrivacyPolicyBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Confirms withdrawing the privacy consent (About → 撤回同意隐私政策). Withdrawing revokes the
 * stored consent and closes every page, so the next start asks for consent again.
 */
class RecallPrivacyPolicyDialog(activity: Activity) : CenterPopupView(activity) {

    private val binding by lazy { DialogRecallPrivacyPolicyBinding.bind(popupImplView) }

    init {
        // Built through the builder here so that callers can show() it directly.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(this)
    }

    override fun getImplLayoutId(): Int = R.layout.B

    override fun onCreate() {
        super.onCreate()
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.exitAppBtn.setOnClickListener {
            DeviceInfoUtils.revokePrivacy()
            dismiss()
            ActivityUtils.finishAllActivities()
        }
    }
}
