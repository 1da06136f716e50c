/*
 * Turns XXPermissions results into a single Boolean for the caller. On a full grant it closes the
 * explanation dialog and reports true. On a denial it sets RxPermissionUtils.permissionDenied so
 * the delayed dialog is not shown, closes the dialog and reports false. When showSettingsDialog is
 * set, a permanent denial also gets a confirm popup that leads to the system permission settings.
 */
package com.calmevel.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup

class PermissionRequestCallback(
    val dialog: PermissionFullScreenDialog,
    val callback: (Boolean) -> Unit,
    val showSettingsDialog: Boolean,
    val activity: Activity,
    val type: RxPermissionUtils.PermissionType,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant does nothing here. The dialog stays open and the result is left to
        // onDenied.
        if (allGranted) {
            dialog.dismiss()

            callback.invoke(true)
        }
    }

    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
        RxPermissionUtils.permissionDenied = true

        // callback(false) fires before the user answers the confirm popup, so a later visit to
        // settings does not change the result already reported. "确定" opens settings for the denied
        // permissions, and "取消" does nothing.
        if (permanentlyDenied && showSettingsDialog) {
            dialog.dismiss()

            callback.invoke(false)
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asConfirm(
                    "温馨提示", type.refuseMsg
                ,"取消", "确定", { openSettings(activity,  permissions) }, { doNothing() }, false)
                .show()
        } else {
            dialog.dismiss()

            callback.invoke(false)
        }
    }

    companion object {
        private fun doNothing() {

        }

        private fun openSettings(activity: Activity, list: List<String>) {
            XXPermissions.startPermissionActivity(activity, list)
        }
    }
}
