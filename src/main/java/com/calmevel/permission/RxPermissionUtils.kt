/*
 * requestPermission is the entry point. If the type's permissions are already granted it reports
 * true at once. Otherwise it starts an XXPermissions request with a PermissionRequestCallback and
 * schedules the explanation dialog 300 ms later. permissionDenied is state shared with the
 * callback: it is reset at the start of each request and set on denial, which cancels the pending
 * dialog display.
 */
package com.calmevel.permission

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions

object RxPermissionUtils {
    /**
     * Within this code, type is never read. refuseMsg is the text of the settings confirm popup,
     * and permissions is the list checked and requested through XXPermissions.
     */
    enum class PermissionType(
        var type : Int,
        var refuseMsg : String,
        var permissions: List<String>) {

        读写存储(2, "你需要在“权限管理”中，允许“读写手机存储”权限，否则无法继续。", listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)),
        相机和存储(3, "你需要在“权限管理”中，允许“相机”权限，否则无法继续。", listOf(Manifest.permission.CAMERA)),
        语音(4, "你需要在“权限管理”中，允许“录音”权限，否则无法继续。", listOf(Manifest.permission.RECORD_AUDIO)),
        海马云(5, "你需要在“权限管理”中，允许“手机存储”权限，否则无法继续。", listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)),
        录制视频(6, "你需要在“权限管理”中，允许“录音”和“相机“权限，否则无法继续。", listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)),
        相机(7, "你需要在“权限管理”中，允许“相机“权限，否则无法继续。",listOf(Manifest.permission.CAMERA)),
        手机应用列表(8, "你需要在“权限管理”中，允许“读取应用列表”权限，否则无法继续。", listOf("com.android.permission.GET_INSTALLED_APPS")),
        位置(9, "你需要在“权限管理”中，允许“获取位置权限”权限，否则无法继续。", listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    var permissionDenied = false

    /**
     * A null activity returns without ever calling callback. showSettingsDialog defaults to true.
     */
    fun requestPermission(activity: Activity?, type : PermissionType, callback: (Boolean) -> Unit, showSettingsDialog : Boolean = true) {
        if (activity == null) {
            return
        }
        permissionDenied = false

        val dialog = PermissionFullScreenDialog(activity, type)

        val permissions = type.permissions
        // When everything is already granted, callback(true) runs right away; no dialog is shown
        // and no request is started.
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.invoke(true)
            return
        }

        // Example: if the system answers a permanently denied permission within 300 ms, onDenied
        // sets permissionDenied first and the dialog is never shown. The isGranted check does the
        // same for a quick grant.
        ThreadUtils.runOnUiThreadDelayed({
            // 如果延迟期间已收到拒绝结果，就不显示自定义的对话框了。
            if (permissionDenied || XXPermissions.isGranted(activity, permissions)) {
                return@runOnUiThreadDelayed
            }
            dialog.showDialog()
        }, 300)

        // Calling dismiss from the callback is also reached when the delayed show was skipped.
        XXPermissions.with(activity)
            .permission(permissions)
            .request(
                PermissionRequestCallback(
                    dialog,
                    callback,
                    showSettingsDialog,
                    activity,
                    type
                )
            )
    }
}
