/*
 * Shows a bottom sheet that asks the user to confirm and reports only a confirmation back.
 * onCreate wires the two buttons: cancel just closes the sheet, while confirm closes it and then
 * runs callback, so callback never fires on cancel.
 */
package com.calmevel.merchant.page.dialog

import android.content.Context
import android.view.View
import com.calmevel.merchant.R
import com.lxj.xpopup.core.BottomPopupView
import com.vallario.widget.button.AppButton
import com.lxj.xpopup.XPopup

/**
 * 云游戏授权弹框
 */
class CloudGameAuthorizationDialog(
    context: Context,
    val callback: () -> Unit
) : BottomPopupView(context) {
    private var cancelButton: AppButton? = null
    private var confirmButton: AppButton? = null

    override fun onCreate() {
        super.onCreate()
        cancelButton = findViewById(R.id.k)
        confirmButton = findViewById(R.id.j1)
        cancelButton?.setOnEnableClickEvent { view -> handleCancel(view) }
        confirmButton?.setOnEnableClickEvent { view -> handleConfirm(view) }
    }

    private fun handleCancel(view: View) {
        dismiss()
    }

    private fun handleConfirm(view: View) {
        // dismissWith runs the block after the sheet has finished closing, so callback acts only
        // once the popup is gone.
        dismissWith {
            notifyConfirmed()
        }
    }

    private fun notifyConfirmed() {
        callback()
    }

    fun showDialog() {
        XPopup.Builder(context)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.H
}
