/*
 * Turns a VPN start outcome into navigation through RouterManage with the stored context: failure
 * and cancel both run failRoute, success runs successRoute, and start does nothing.
 */
package com.calmevel.merchant.router

import android.content.Context
import com.calmevel.router.RouterManage
import callback.DialogCallbackBase

/**
 * vpn启动回调
 */
class RouteDialogCallback(
    private val cxt: Context,
    private val failRoute: String?,
    private val successRoute: String?
) : DialogCallbackBase() {
    override fun onStart() {
    }

    override fun onFailed() {
        RouterManage.executeRouter(cxt, failRoute)
    }

    override fun onSuccess() {
        RouterManage.executeRouter(cxt, successRoute)
    }

    override fun onCancel() {
        RouterManage.executeRouter(cxt, failRoute)
    }
}
