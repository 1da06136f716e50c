/*
 * Bottom sheet with a close button and two entries, each opening its own URL, personageUrl or
 * companyUrl, in the app's web view. onCreate routes all three views to onClick, which tells them
 * apart by view id. Close only dismisses, while an entry dismisses first and then opens its page.
 */
package com.calmevel.merchant.page.dialog

import android.content.Context
import android.view.View
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.DiaogRealnameEntranceBinding
import com.calmevel.router.RouterManage
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup

class RealNameEntranceDialog(
    context: Context,
    val personageUrl: String?,
    val companyUrl: String?
) : BottomPopupView(context), View.OnClickListener {

    private val binding: DiaogRealnameEntranceBinding by lazy { bindViewBinding() }

    private fun bindViewBinding(): DiaogRealnameEntranceBinding {
        return DiaogRealnameEntranceBinding.bind(popupImplView)
    }

    private fun openPersonageWebView() {
        // A null URL is passed on as an empty string rather than skipping navigation.
        RouterManage.openAppWebView(context, personageUrl ?: "", true)
    }

    private fun openCompanyWebView() {
        RouterManage.openAppWebView(context, companyUrl ?: "", true)
    }

    override fun onCreate() {
        super.onCreate()
        binding.closeBtn.setOnClickListener(this)
        binding.personageItem.setOnClickListener(this)
        binding.companyItem.setOnClickListener(this)
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.G

    /**
     * A null view or an unmatched id does nothing; dismissWith delays navigation until the sheet
     * has closed, so the web page opens after the popup is gone.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.s) {
            dismiss()
        } else if (view?.id == R.id.q1) {
            dismissWith { openPersonageWebView() }
        } else if (view?.id == R.id.w) {
            dismissWith { openCompanyWebView() }
        }
    }
}
