/*
 * Base screen that gets a permission list and an optional description through intent extras, shows
 * the description, and reports the result of the request to the callbacks stored in
 * RequestPermission. On creation it sets the shared layout, lets the subclass register its result
 * API, then fills in the description view. The activity finishes once everything is granted, on a
 * plain denial, or after the denied-forever dialog closes.
 */
package com.vallario.request.permission

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

@Keep
abstract class BaseRequestPermissionActivity : AppCompatActivity(), OnPermissionCallback {

    /**
     * 获取需要申请的权限
     */
    fun getRequestPermissions(): Array<String> {
        // Returns an empty array when the activity was started without the REQUEST_PERMISSIONS
        // extra.
        return this.intent.getStringArrayExtra(RequestPermission.REQUEST_PERMISSIONS) ?: arrayOf()
    }

    /**
     * 针对需要申请权限页面 注册监听器
     */
    abstract fun onRegisterResultApi()

    /**
     * 获取用户传过来的权限描述 如果有就显示
     */
    private fun getPermissionDesc(): String {
        val desc =
            this.intent.getStringExtra(RequestPermission.PERMISSIONS_DESC)
                ?: ""
        if (!TextUtils.isEmpty(desc)) {
            return desc
        }
        return ""
    }

    /**
     * 初始化权限说明
     */
    private fun initPermissionDesc() {
        // The view is looked up as nullable, so a layout without permissionDesc is skipped rather
        // than crashing; an empty description hides it.
        val permissionDesc: TextView? = findViewById(R.id.permissionDesc)
        if (permissionDesc != null) {
            val desc = getPermissionDesc()
            permissionDesc.visibility = if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
            permissionDesc.text = desc
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_permission)
        onRegisterResultApi()
        initPermissionDesc()
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // Every grant, partial or full, reaches the general callback, with the arguments in the
        // order (all, permissions); a partial grant leaves the activity open.
        RequestPermission.requestPermissionCallback?.onGranted(all, permissions)
        if (all) {
            RequestPermission.allGrantedCallback?.onAllGranted(permissions)
            finish()
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        val deniedForeverCallback = RequestPermission.deniedForeverCallback
        // Despite its name, this callback is called on every denial, and never tells whether the
        // user chose not to be asked again.
        deniedForeverCallback?.onDenied(permissions, never)
        if (never && RequestPermission.isOpenDeniedForeverDialog) {
            showDeniedForeverDialog(permissions)
        } else {
            finish()
        }
    }

    private fun showDeniedForeverDialog(permissions: List<String>) {
        // A dialog cannot be attached to an activity that is finishing or destroyed, so in that
        // state nothing is shown.
        if (isDestroyed || isFinishing) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle("权限申请")
            .setMessage("您还尚未授予该权限，所以不能使用此功能，请手动开启权限")
            .setNegativeButton("取消") { dialog, _ ->
                dialog?.dismiss()
                finish()
            }
            .setPositiveButton("去开启") { dialog, _ ->
                try {
                    // Opens the permission settings page for the denied permissions; a failure is
                    // only logged and the activity still finishes.
                    XXPermissions.startPermissionActivity(this, permissions)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                dialog?.dismiss()
                finish()
            }
            .setOnDismissListener {
                // Any dismissal, including the back key or an outside tap, closes the activity, so
                // the screen does not stay open once the dialog is gone.
                try {
                    finish()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            .show()
    }
}
