/*
 * Bottom-sheet prompt that tells the user how to grant the draw-over-other-apps permission. XPopup
 * inflates the layout, then onCreate fills the tip text and wires both buttons. Confirm closes the
 * sheet and then opens the system permission page through RequestPermission; cancel only closes
 * it. Callers display it with showPopup.
 */
package com.calmevel.multiapp.dialog

import android.Manifest
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.calmevel.multiapp.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.vallario.request.permission.RequestPermission
import com.vallario.widget.button.AppButton

internal class FloatPermissionDialog(context: Context) : BottomPopupView(context) {

    private var tipText: TextView? = null

    private var cancelButton: AppButton? = null
    private var confirmButton: AppButton? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_float_permission_tips
    }

    override fun onCreate() {
        super.onCreate()
        tipText = findViewById(R.id.tips)
        cancelButton = findViewById(R.id.cancelBtn)
        confirmButton = findViewById(R.id.okBtn)
        // The tip names the entry the user must find in the system list, taken from AppUtils.getAppName().
        tipText?.text = "1. 点击去开启，在列表中找到“${AppUtils.getAppName()}”\n2. 开启“允许显示在其它应用的上层”权限"
        confirmButton?.setOnClickListener {
            // The jump runs in the dismissWith callback, so the settings page opens only after the
            // sheet has finished closing.
            dismissWith {
                try {
                    RequestPermission.jumpPermissionActivity(context, Manifest.permission.SYSTEM_ALERT_WINDOW)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("请手动开启悬浮窗权限")
                }
            }
        }
        cancelButton?.setOnClickListener {
            dismiss()
        }
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

}
