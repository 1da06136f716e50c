/*
 * Starts a sandboxed game authorization once two permissions are in place, and downloads and
 * installs the launcher APK when the server reports a newer one. authorizeLogin runs in a
 * main-thread coroutine: it suspends until the app-list permission answer arrives, stops at the
 * first missing permission, and otherwise builds a MultiAppHelper on the top activity. The
 * launcher path starts with an async query, then checks the version and any cached file, and ends
 * with a download whose completion installs the APK and passes its path to the caller.
 */
package com.calmevel.multiapp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.calmevel.common.utils.DownloadManage
import com.calmevel.multiapp.bean.ApplicationInfoBean
import com.calmevel.multiapp.callback.CheckEventListener
import com.calmevel.multiapp.callback.ExtendParamsCallback
import com.calmevel.multiapp.callback.SandBoxAuthorizeResultCallback
import com.calmevel.multiapp.dialog.FloatPermissionDialog
import com.calmevel.multiapp.utils.MultiAppHttpUtils
import com.calmevel.multiapp.utils.MultiAppUtils
import com.calmevel.permission.RxPermissionUtils
import com.vallario.base.activity.BaseActivity
import com.vallario.expand.safeResume
import com.vallario.request.permission.RequestPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.sandbox.callback.SandBoxAuthCallbackImpl

/**
 * 多开SDK
 */
object MultiAppSDK {
    /**
     * MainScope is not cancelled anywhere here, so coroutines launched from it can outlive the
     * context passed to authorizeLogin.
     */
    private val appScope: CoroutineScope = MainScope()
    private var deviceId: String = ""
    private var packageName: String = ""
    var accountName: String = ""
    var gameId: String = ""
    var extendParamsCallback: ExtendParamsCallback? = null
        /**
         * JvmStatic on the setter gives Java callers a static setter on MultiAppSDK.
         */
        @JvmStatic set
    var sandBoxAuthorizeResultCallback: SandBoxAuthorizeResultCallback? = null
        @JvmStatic set

    /**
     * Inside this method, gameId is the parameter, which shadows the object's gameId property; the
     * property is left unchanged.
     */
    fun authorizeLogin(
        context: Context,
        gameId: String,
        account: String
    ) {
        appScope.launch(Dispatchers.Main) {
            // 检查是否授予GET_INSTALLED_APPS权限
            if (!awaitAppListPermission(context)) {
                ToastUtils.showShort("请授予「读取应用列表」权限")
                // The flow ends after opening settings, and nothing retries automatically, so the
                // caller must call authorizeLogin again once the permission is granted.
                RequestPermission.jumpPermissionActivity(
                    context,
                    "com.android.permission.GET_INSTALLED_APPS"
                )
                return@launch
            }

            // 检查是否授予悬浮窗权限
            if (!RequestPermission.isGranted(
                    context,
                    Manifest.permission.SYSTEM_ALERT_WINDOW
                )
            ) {
                // As with the app-list case, showing the dialog ends this attempt.
                FloatPermissionDialog(
                    context = context
                ).showPopup()
                return@launch
            }

            // The helper is bound to whatever activity is on top at this moment, not to the passed
            // context.
            val activity = ActivityUtils.getTopActivity()
            val helper = MultiAppHelper(activity)
                .setListener(SandBoxAuthCallbackImpl(context))
                .setGameName("已准备好托管环境，继续托管")
                .setInstallDialogEnabled(true)
                .setAutoLaunchEnabled(true)
                .setCheckEnabled(true)
            
            helper.setCheckListener(object : CheckEventListener() {
                override fun onBottomButtonClick() {
                    // Re-running the whole method repeats both permission checks before
                    // authorizeGame is called again.
                    authorizeLogin(context, gameId, account)
                }
            }).authorizeGame(account, gameId)
        }
    }

    /**
     * Turns the callback-based permission request into a suspension that resumes with the granted
     * flag; context is used as the host only when it is an Activity, otherwise the top activity is
     * used.
     */
    private suspend fun awaitAppListPermission(context: Context): Boolean =
        suspendCancellableCoroutine { cont ->

            RxPermissionUtils.requestPermission(
                if (context is Activity) context else ActivityUtils.getTopActivity(),
                RxPermissionUtils.PermissionType.手机应用列表,
                { value: Boolean ->
                    if (value) {
                        cont.safeResume(true)
                    } else {
                        cont.safeResume(false)
                    }
                }
            )
        }

    // ---------- 下载并在完成后安装 launcher ----------
    fun checkAndInstallLauncher(context: Context, callback: ((String?) -> Unit)?) {
        // Everything else happens in the async result, so this method returns before any version
        // check or download.
        MultiAppHttpUtils.queryLaunchAppInfoAsync { data ->
            installLatestLauncher(context, callback, data)
        }
    }

    /**
     * 安装最新版本
     */
    private fun installLatestLauncher(
        context: Context,
        callback: ((String?) -> Unit)?,
        data: ApplicationInfoBean
    ) {
        // This try only covers the synchronous steps; errors inside the download callbacks are
        // handled there.
        try {
            // 1. 已安装最新版 → 提示
            if (MultiAppUtils.checkLauncherVersion(data) == 200) {
                ToastUtils.showShort("您已安装最新版的上号器，无需再次安装")
                // The callback is not invoked when the launcher is already current.
                return
            }
            // 2. 已经下载过 → 直接安装
            if (FileUtils.isFileExists(getLaunchApkPath(context, data))) {
                // Installing from the cached file also skips the callback, unlike the
                // fresh-download path.
                AppUtils.installApp(getLaunchApkPath(context, data))
                return
            }

            // 3. 没下载 → 显示加载
            if (context is BaseActivity<*, *>) {
                context.showLoading("正在下载，请稍后")
            }

            // 4. 开始下载
            DownloadManage(context).downloadUrl(data.downloadUrl ?: "")
                .notificationInfo("下载组件", "正在下载最新版上号器")
                .fileName("launch_app_" + data.version + ".apk")
                .downloadCallback(object : DownloadManage.OnDownloadCallback() {
                    override fun onDownloading(info: DownloadManage.DownloadInfo) {
                    }

                    // The loading view is dismissed before installing; if installApp throws, the
                    // exception is printed and the callback is skipped.
                    override fun onComplete(info: DownloadManage.DownloadInfo) {
                        super.onComplete(info)
                        try {
                            if (context is BaseActivity<*, *>) {
                                context.dismissLoading()
                            }
                            // 5. 安装
                            AppUtils.installApp(info.path)
                            callback?.invoke(info.path)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On failure, the callback is never invoked, so callers only learn of success.
                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (context is BaseActivity<*, *>) {
                            context.dismissLoading()
                        }
                        ToastUtils.showShort("下载失败，请稍后重试")
                    }
                }).start()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("安装失败，请稍后再试")
        }

    }

    /**
     * The name matches the fileName given to the download, so version 1.2 yields
     * .../launch_app_1.2.apk; a null bean produces launch_app_null.apk.
     */
    private fun getLaunchApkPath(context: Context, bean: ApplicationInfoBean?): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/launch_app_" + bean?.version + ".apk"
    }
}
