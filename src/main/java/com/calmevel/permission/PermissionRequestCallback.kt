package com.calmevel.permission

import android.app.Activity
import m7.h_2
import m7.i0_2
import r8.a_2

class PermissionRequestCallback(
    val dialog: PermissionFullScreenDialog,
    val callback: (Boolean) -> Unit,
    val showSettingsDialog: Boolean,
    val activity: Activity,
    val type: RxPermissionUtils.PermissionType,
) : h_2 {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // On a partial grant nothing happens here; the caller hears back only through onDenied.
        if (allGranted) {
            dialog.n()

            callback.invoke(true)
        }
    }

    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
        // Set first, so the dialog still waiting on its 300 ms delay is skipped.
        RxPermissionUtils.permissionDenied = true

        // The callback receives false before the settings prompt appears, so the caller never
        // learns whether settings were opened.
        if (permanentlyDenied && showSettingsDialog) {
            dialog.n()

            callback.invoke(false)
            a_2.a_3(activity)
                .d(true)
                .a(
                    "温馨提示", type.refuseMsg
                ,"取消", "确定", { openSettings(activity,  permissions) }, { doNothing() }, false)
                .H()
        } else {
            dialog.n()

            callback.invoke(false)
        }
    }

    companion object {
        private fun doNothing() {

        }

        private fun openSettings(activity: Activity, list: List<String>) {
            i0_2.i(activity, list)
        }
    }
}
