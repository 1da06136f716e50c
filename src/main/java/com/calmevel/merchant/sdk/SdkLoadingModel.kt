/*
 * Supplies the loading dialog view: layout R.layout.f0, with the message written into X0. Both
 * dismissal checks return false.
 */
package com.calmevel.merchant.sdk

import android.view.View
import android.widget.TextView
import com.calmevel.merchant.R
import com.vallario.base.imp.BaseLoadingModel

class SdkLoadingModel : BaseLoadingModel{
    override fun getLayoutResId(): Int {
        return R.layout.f0
    }

    override fun updateUIData(view: View?, msg: String) {
        // A null view or a missing X0 skips the update.
        view?.findViewById<TextView>(R.id.X0)?.text = msg
    }

    override fun isCancelableDismiss(): Boolean {
        return false
    }

    override fun isTouchOutsideDismiss(): Boolean {
        return false
    }
}
