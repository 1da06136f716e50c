package com.calmevel.merchant.page.dialog

import android.content.Context
import android.view.View
import com.calmevel.merchant.R
import com.lxj.xpopup.core.BottomPopupView
import com.vallario.widget.button.AppButton
import r8.a_2

/**
 * 云游戏授权弹框
 */
class CloudGameAuthorizationDialog(
    context: Context,
    val callback: () -> Unit
) : BottomPopupView(context) {
    private var cancelButton: AppButton? = null
    private var confirmButton: AppButton? = null

    override fun B() {
        super.B()
        cancelButton = findViewById(R.id.k)
        confirmButton = findViewById(R.id.j1)
        // Both views are nullable, so a missing id leaves that button without a listener instead
        // of crashing.
        cancelButton?.setOnEnableClickEvent { view -> handleCancel(view) }
        confirmButton?.setOnEnableClickEvent { view -> handleConfirm(view) }
    }

    private fun handleCancel(view: View) {
        n()
    }

    /**
     * Only confirm reaches callback; cancel never invokes it.
     */
    private fun handleConfirm(view: View) {
        p {
            notifyConfirmed()
        }
    }

    private fun notifyConfirmed() {
        callback()
    }

    fun showDialog() {
        a_2.a_3(context)
            .c(this)
            .H()
    }

    override fun getImplLayoutId(): Int = R.layout.H
}
