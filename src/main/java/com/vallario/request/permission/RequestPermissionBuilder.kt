/*
 * Fluent builder that collects the permissions, description and callbacks for one request. Each
 * setter returns the builder so calls can be chained, and request() passes it to
 * RequestPermission, which copies the settings into its shared state and decides whether to open
 * the request screen.
 */
package com.vallario.request.permission

import android.content.Context
import com.vallario.request.permission.callback.RequestPermissionAllGrantedCallback
import com.vallario.request.permission.callback.RequestPermissionDeniedCallback
import com.vallario.request.permission.callback.RequestPermissionGrantedCallback

class RequestPermissionBuilder(
    val context: Context,
) {
    /**
     * Kept in insertion order; duplicates are not removed.
     */
    internal val permissions = ArrayList<String>()

    /**
     * 权限用途描述 不设置就不显示 描述文字会显示在申请权限界面
     */
    internal var permissionsDesc: String? = ""

    /**
     * 是否开启用来显示勾选不再询问并拒绝的权限弹窗 默认开启
     */
    internal var isOpenDeniedForeverDialog = true

    /** 权限申请结果回调 */
    internal var requestCallback: RequestPermissionGrantedCallback? = null

    /** 权限申请结果回调 */
    internal var allGrantedCallback: RequestPermissionAllGrantedCallback? = null

    /** 权限勾选不再询问并拒绝回调 */
    internal var deniedForeverCallback: RequestPermissionDeniedCallback? = null

    fun setOnGrantedCallback(callback: RequestPermissionGrantedCallback): RequestPermissionBuilder {
        requestCallback = callback
        return this
    }

    fun setOnAllGrantedCallback(
        callback: RequestPermissionAllGrantedCallback,
    ): RequestPermissionBuilder {
        allGrantedCallback = callback
        return this
    }

    /**
     * The activity calls the stored callback on every denial, not only on permanent ones; its
     * never flag tells the two apart.
     */
    fun setOnDeniedCallback(callback: RequestPermissionDeniedCallback): RequestPermissionBuilder {
        deniedForeverCallback = callback
        return this
    }

    /**
     * Appends each element; an empty array leaves the list unchanged.
     */
    fun addPermissions(permission: Array<String>): RequestPermissionBuilder {
        permission.forEach { permissions.add(it) }
        return this
    }

    fun addPermissions(permission: String): RequestPermissionBuilder {
        permissions.add(permission)
        return this
    }

    /**
     * 设置是否开关显示勾选不再询问并拒绝的权限弹窗
     * 默认开启
     */
    fun openDeniedForeverDialog(isOpenDeniedForeverDialog: Boolean): RequestPermissionBuilder {
        this.isOpenDeniedForeverDialog = isOpenDeniedForeverDialog
        return this
    }

    /**
     * Null and empty text both result in no description being shown.
     */
    fun permissionsDesc(permissionsDesc: String?): RequestPermissionBuilder {
        this.permissionsDesc = permissionsDesc
        return this
    }

    /** 请求权限 */
    fun request() {
        // The builder's own context is used to check grants or to start the activity.
        RequestPermission.requestPermission(context, this)
    }
}
