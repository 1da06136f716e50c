/*
 * Static entry point that keeps the callbacks of the latest request and either answers at once or
 * launches the permission screen. When every permission is already granted, both grant callbacks
 * fire synchronously with all set to true. Otherwise RequestPermissionActivity is started with the
 * permission list and optional description as extras, and it later reads the stored callbacks. The
 * remaining helpers wrap XXPermissions to check grants and open the settings page.
 */
package com.vallario.request.permission

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.Keep
import com.vallario.request.permission.callback.RequestPermissionAllGrantedCallback
import com.vallario.request.permission.callback.RequestPermissionDeniedCallback
import com.vallario.request.permission.callback.RequestPermissionGrantedCallback
import com.hjq.permissions.XXPermissions

@Keep
object RequestPermission {
    /** 全部授予 */
    const val PERMISSION_GRANTED = 200

    /** 拒绝 */
    const val PERMISSION_DENIED = -1

    /** 勾选不再询问并拒绝 */
    const val PERMISSION_DENIED_FOREVER = -2

    /**
     * Intent extra keys shared with BaseRequestPermissionActivity, which reads them back.
     */
    const val REQUEST_PERMISSIONS = "REQUEST_PERMISSIONS"
    const val PERMISSIONS_DESC = "PERMISSIONS_DESC"

    /** 是否开启用来显示勾选不再询问并拒绝的权限弹窗 */
    internal var isOpenDeniedForeverDialog = false

    /** 权限申请结果回调 */
    var requestPermissionCallback: RequestPermissionGrantedCallback? = null

    /** 权限申请结果回调 */
    internal var allGrantedCallback: RequestPermissionAllGrantedCallback? = null

    /** 权限勾选不再询问并拒绝回调 */
    internal var deniedForeverCallback: RequestPermissionDeniedCallback? = null

    internal fun requestPermission(context: Context, builder: RequestPermissionBuilder) {
        // Every request overwrites all four shared fields, so a newer request replaces the
        // callbacks of one still on screen, and any callback left unset becomes null.
        requestPermissionCallback = builder.requestCallback
        deniedForeverCallback = builder.deniedForeverCallback
        isOpenDeniedForeverDialog = builder.isOpenDeniedForeverDialog
        allGrantedCallback = builder.allGrantedCallback
        // True only when XXPermissions reports every listed permission as granted.
        if (checkIsAllGranted(context, builder.permissions)) {
            val map: HashMap<String, Int> = HashMap()
            builder.permissions.forEach {
                map[it] = PERMISSION_GRANTED
            }
            requestPermissionCallback?.onGranted(true, builder.permissions)
            allGrantedCallback?.onAllGranted(builder.permissions)
        } else {
            val intent = Intent(context, RequestPermissionActivity::class.java)
            intent.putExtra(
                REQUEST_PERMISSIONS, (builder.permissions ?: arrayListOf<String>()).toTypedArray()
            )
            // The description extra is added only when non-empty; the activity treats a missing
            // extra as an empty string and hides the text.
            if (!TextUtils.isEmpty(builder.permissionsDesc)) {
                intent.putExtra(
                    PERMISSIONS_DESC, builder.permissionsDesc ?: ""
                )
            }
            context.startActivity(intent)
        }
    }

    private fun checkIsAllGranted(context: Context, permissions: List<String>): Boolean {
        return XXPermissions.isGranted(context, permissions)
    }

    /**
     * Vararg form: true when all the given permissions are granted.
     */
    fun isGranted(context: Context, vararg permissions: String): Boolean {
        return XXPermissions.isGranted(context, *permissions)
    }

    fun isGranted(context: Context, permission: String): Boolean {
        return XXPermissions.isGranted(context, permission)
    }

    /**
     * Opens the system settings page where the user can grant the given permissions by hand.
     */
    fun jumpPermissionActivity(context: Context, vararg permission: String) {
        XXPermissions.startPermissionActivity(context, *permission)
    }

    fun jumpPermissionActivity(context: Context, permission: String) {
        XXPermissions.startPermissionActivity(context, permission)
    }


}
