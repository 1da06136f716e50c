/*
 * Hosts the root Flutter screen at route "/" and connects app-wide services to it, on top of
 * BaseFlutterActivity. onCreate runs the base setup first, then makes the status bar transparent
 * and calls initObservers. initObservers forwards the OAID, registers a resume callback that
 * starts IM, starts the update check and shows API status changes. Each resume checks login again,
 * and onNewIntent passes a non-empty "route" extra to Flutter over the shared channelHost. The
 * resume callback is kept in a field so onDestroy can remove it.
 */
package com.calmevel.merchant.flutter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calmevel.common.utils.OAIDHelper
import com.calmevel.merchant.flutter.base.BaseFlutterActivity
import com.calmevel.merchant.flutter.channel.N2FChannelMethod
import com.calmevel.merchant.flutter.channel.registerHandler
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.network.ApiServiceStatus
import com.calmevel.merchant.sdk.AppSdkRegister
import com.calmevel.merchant.sdk.ImBootstrap
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.CancellationException
import toast.ToastHelper
import app.update.AppUpdateManager

class MainFlutterActivity : BaseFlutterActivity() {
    /**
     * Kept so onDestroy can unregister the callback; while it stays registered with ActivityUtils
     * it still holds this activity.
     */
    private var imLifecycleCallback: Utils.ActivityLifecycleCallbacks? = null

    private fun handleApiStatus(activity: MainFlutterActivity, bean: ApiServiceStatus.ApiServiceStatusBean) {
        ApiServiceStatus.showStatus(activity, bean)
    }

    /**
     * BaseFlutterActivity reads this as initialRoute and passes it as arg when it builds
     * channelHost.
     */
    public override fun getInitialRoute(): String = "/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ImmersionBar.with(this).transparentStatusBar().init()
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e // 重新抛出 CancellationException
            }
        }
        initObservers()
    }

    private fun forwardToSdk(it: String) {
        AppSdkRegister.enqueueOaid(it)
    }

    fun initObservers() {
        // The OAID arrives through a callback and is queued in AppSdkRegister rather than used
        // here.
        OAIDHelper.getOAID(this) { forwardToSdk(it) }
        ActivityUtils.addActivityLifecycleCallbacks(
            object : Utils.ActivityLifecycleCallbacks() {
                override fun onActivityResumed(activity: Activity) {
                    super.onActivityResumed(activity)
                    // Runs on every resume the callback receives, so register may be called many
                    // times; the IM start always gets this activity, not the resumed one.
                    AppSdkRegister.register { ImBootstrap.startIm(this@MainFlutterActivity, it) }
                }
            }.also { imLifecycleCallback = it },
        )
        AppUpdateManager.autoCheckUpdate(this)
        ApiServiceStatus.statusLiveData.observe(this, {
            handleApiStatus(this, it)
        })
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a logged-out user gets the login jump and the toast each
        // time the screen returns; the base onResume has already notified Flutter by then.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.jumpToLoginIfNeeded(this)
            ToastHelper.show("请先登录")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val route = intent?.getStringExtra("route")
        // A missing or empty route is ignored; any other value goes to Flutter under RouteTo.
        if (route != null && route.isNotEmpty()) {
            this.channelHost.channel.registerHandler(N2FChannelMethod.RouteTo, route)
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so later resumes no longer reach a callback bound to this
        // activity.
        imLifecycleCallback?.let { ActivityUtils.removeActivityLifecycleCallbacks(it) }
        imLifecycleCallback = null
        super.onDestroy()
    }
}
