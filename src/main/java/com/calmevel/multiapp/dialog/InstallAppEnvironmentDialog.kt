/*
 * Shows a bottom sheet that checks whether a launcher app and a game are installed, offers
 * install, update or download actions for each, and enables a confirm button only once the
 * required pieces are in place. The companion `showDialog` fetches both info beans and shows the
 * popup only when both arrive. `onCreate` wires the buttons and calls `updateViews`, which reads
 * install status, sets each action button and then calls `updateConfirmButton`. The app-status
 * listener reruns `updateViews` whenever the app returns to the foreground, so installs finished
 * outside the app show up. `onDismiss` detaches that listener, pauses any game download and
 * notifies the helper.
 */
package com.calmevel.multiapp.dialog

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.calmevel.download.FileDownloadManage
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.calmevel.common.R as CommonR
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.common.utils.setUnderline
import com.calmevel.common.view.ProgressButton
import com.calmevel.multiapp.MultiAppHelper
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.multiapp.R
import com.calmevel.multiapp.bean.ApplicationInfoBean
import com.calmevel.multiapp.databinding.DialogInstallLaunchAppBinding
import com.calmevel.multiapp.utils.MultiAppHttpUtils
import com.calmevel.multiapp.utils.MultiAppUtils
import com.calmevel.router.RouterManage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import downloadapi.DownloadCallback
import downloadapi.Downloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallAppEnvironmentDialog(
    context: Context,
    var helper: MultiAppHelper,
    val launchInfo: ApplicationInfoBean?,
    val gameInfo: ApplicationInfoBean?,
) : BottomPopupView(context) {

    /**
     * Lazy, so binding to `popupImplView` happens on first access, which in this class is
     * `onCreate`, after the popup has inflated the layout from `getImplLayoutId`.
     */
    private val viewBinding by lazy { DialogInstallLaunchAppBinding.bind(popupImplView) }
    /**
     * One downloader is shared by every click and callback of this dialog; it is created on first
     * use, which may be the `pause()` in `onDismiss` if the game section never touched it.
     */
    private val gameDownloadManager: Downloader by lazy {
        FileDownloadManage(context).getDownloadManager()
    }
    /**
     * Starts true for each dialog instance and becomes false only after the user accepts the
     * mobile-data warning, after which later downloads start without asking again.
     */
    private var wifiWarningEnabled = true
    /**
     * Path of a launcher package to remove once the launcher reports installed; filled from an
     * existing saved file or from the install callback.
     */
    private var installPackagePath = ""
    /**
     * Path of the downloaded game package, deleted when a later refresh finds the game installed.
     */
    private var gameApkPath = ""

    override fun onCreate() {
        super.onCreate()
        AppUtils.registerAppStatusChangedListener(lifecycleCallback)
        viewBinding.closeBtn.setOnClickListener {
            dismiss()
        }
        // The helper's bottom-button callback runs before `dismiss()`, so `onCheckDialogDismiss`
        // from `onDismiss` always follows it.
        viewBinding.confirmBtn.setOnEnableClickEvent {
            helper.checkListener?.onBottomButtonClick()
            dismiss()
        }
        if (helper.checkPassed) {
            viewBinding.tips.visibility = View.GONE
        } else {
            viewBinding.tips.visibility = View.VISIBLE
        }
        // `INVISIBLE` rather than `GONE` keeps the button's layout space while the helper reports
        // loading.
        if (helper.loadingShown) {
            viewBinding.confirmBtn.visibility = View.INVISIBLE
        } else {
            viewBinding.confirmBtn.visibility = View.VISIBLE
        }
        viewBinding.confirmBtn.text = helper.gameName ?: ""
        // The listener is already registered above, so a foreground switch during the first
        // refresh also triggers a refresh.
        updateViews()
    }

    /**
     * Unregistering stops `updateViews` from running against a dismissed popup; `pause()` halts
     * whatever the shared downloader is currently fetching.
     */
    override fun onDismiss() {
        super.onDismiss()
        AppUtils.unregisterAppStatusChangedListener(lifecycleCallback)
        gameDownloadManager.pause()
        helper.checkListener?.onCheckDialogDismiss()
    }

    /**
     * Built from the app's external Downloads folder and the bean version, e.g. version "2.1"
     * gives ".../launch_app_2.1.apk"; with a null bean or version the name contains "null", and
     * `updateViews` checks this path for an already saved launcher package.
     */
    fun getApkFilePath(bean: ApplicationInfoBean?): String {
        return "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/launch_app_${bean?.version}.apk"
    }

    /**
     * Readiness is read back from button states set by `updateViews`, so it must run after them.
     * With checking enabled, the launcher section on and its button not disabled, the result is
     * false; for example a disabled launcher button (installed) but a game button still in
     * `STATUS_DEFAULT` also gives false.
     */
    fun isInstallReady(): Boolean {
        return when {
            !helper.checkEnabled -> true
            helper.installDialogEnabled && !viewBinding.appInstall.isDisable -> {
                // 开启启动器安装和更新弹窗，且启动器未安装且未更新，未就绪
                false
            }
            helper.autoLaunchEnabled && viewBinding.gameInfo.gameInstall.status != ProgressButton.STATUS_DISABLE -> {
                // 开启游戏安装弹窗，且游戏未安装未就绪
                false
            }
            else -> true
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_install_launch_app
    }

    /**
     * The enabled text color is applied only on the ready path; the not-ready path leaves the
     * current color and relies on `isDisable` for the disabled look.
     */
    fun updateConfirmButton() {
        val confirmEnabledTextColor = ContextCompat.getColor(context, CommonR.color.confirm_enabled_text)
        if (isInstallReady()) {
            // 一键操作已就绪
            viewBinding.confirmBtn.isDisable = false
            viewBinding.confirmBtn.setTextColor(confirmEnabledTextColor)
        } else {
            // 一键操作未就绪
            viewBinding.confirmBtn.isDisable = true
        }
    }

    /**
     * Safe to call repeatedly: every pass re-reads install status and replaces the click listeners
     * set by the previous pass.
     */
    @Suppress("deprecation")
    fun updateViews() {
        viewBinding.gameInfoNotGame.gameIcon.load(gameInfo?.gameIcon)
        viewBinding.gameInfoNotGame.gameName.text = gameInfo?.name ?: ""
        viewBinding.gameInfoNotGame.gameVersionName.text = gameInfo?.version ?: ""
        if (helper.installDialogEnabled && launchInfo != null) {
            // 启动器安装和更新状态
            viewBinding.appInfo.visibility = View.VISIBLE
            viewBinding.appDetail.setUnderline()
            viewBinding.appAgreement.setUnderline()
            viewBinding.gameInfo.gameDetail.setUnderline()
            viewBinding.gameInfo.gameAgreement.setUnderline()
            // An exception here is only logged; the remaining launcher fields may stay unfilled,
            // but `updateConfirmButton` below still runs.
            try {
                val savedApkFilePath = getApkFilePath(launchInfo)
                val hasSavedInstallFile = FileUtils.isFileExists(savedApkFilePath)
                // The path is only set when the file exists, never cleared here, so a value from
                // an earlier pass or callback survives.
                if (hasSavedInstallFile) {
                    installPackagePath = savedApkFilePath
                }
                // 1: 未安装, 2: 需要更新, 200: 已安装
                when (MultiAppUtils.checkLauncherVersion(launchInfo)) {
                    1 -> {
                        viewBinding.appInstall.text = if (hasSavedInstallFile) {
                            "免流量安装"
                        } else {
                            "极速安装"
                        }
                        viewBinding.appInstall.isDisable = false
                        // The SDK callback stores the returned package path, or empty on null, so
                        // the installed branch can later delete it.
                        viewBinding.appInstall.setOnEnableClickEvent {
                            MultiAppSDK.checkAndInstallLauncher(context) {
                                installPackagePath = it ?: ""
                            }
                        }
                    }
                    2 -> {
                        viewBinding.appInstall.text = if (hasSavedInstallFile) {
                            "免流量更新"
                        } else {
                            "极速更新"
                        }
                        viewBinding.appInstall.isDisable = false
                        viewBinding.appInstall.setOnEnableClickEvent {
                            MultiAppSDK.checkAndInstallLauncher(context) {
                                installPackagePath = it ?: ""
                            }
                        }
                    }
                    200 -> {
                        viewBinding.appInstall.text = "已安装"
                        viewBinding.appInstall.isDisable = true
                        // Runs on each refresh while installed; once the path has been deleted the
                        // call repeats with the same path.
                        if (!TextUtils.isEmpty(installPackagePath)) {
                            FileUtils.delete(installPackagePath)
                        }
                    }
                }
                viewBinding.appIcon.load(launchInfo.gameIcon)
                viewBinding.appName.text = launchInfo.name ?: ""
                viewBinding.appSize.text = launchInfo.size ?: ""
                viewBinding.appDeveloper.text = launchInfo.developer ?: ""
                viewBinding.appVersionName.text = launchInfo.version ?: ""

                // 应用服务协议和详情
                viewBinding.appAgreement.setOnClickListener { v ->
                    RouterManage.openSystemWebView(context, launchInfo.agreement ?: "")
                }
                viewBinding.appDetail.setOnClickListener { v ->
                    RouterManage.executeRouterByProxy(context, launchInfo.route)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateConfirmButton()
        } else {
            // 不允许安装和更新启动器
            viewBinding.appInfo.visibility = View.GONE
        }

        // Only this block touches the game button, so with auto-launch off or no game info the
        // button keeps its layout default and `isInstallReady` ignores it.
        if (helper.autoLaunchEnabled && gameInfo != null) {
            // 启动游戏安装和更新状态
            val status = MultiAppUtils.checkAppSignature(gameInfo)
            when (status) {
                // Swaps the visible panel to `gameInfoNotGame` and resets the action button to its
                // default state before choosing a label.
                1, 3 -> {
                    viewBinding.gameInfo.gameInfo.visibility = View.GONE
                    viewBinding.gameInfoNotGame.gameInfo.visibility = View.VISIBLE
                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_DEFAULT
                    // The downloaded check runs last, so it overrides the paused label and records
                    // the saved file path.
                    if (gameDownloadManager.isPaused(gameInfo?.downloadUrl ?: "")) {
                        viewBinding.gameInfo.gameInstall.text = "继续"
                    } else {
                        viewBinding.gameInfo.gameInstall.text = "下载"
                    }
                    if (gameDownloadManager.isDownloaded(gameInfo?.downloadUrl ?: "")) {
                        viewBinding.gameInfo.gameInstall.text = "安装"
                        gameApkPath = gameDownloadManager.getSavedPath(gameInfo?.downloadUrl ?: "")
                    }
                    // Toggles the download: a click while downloading pauses it and shows the
                    // resume label; otherwise it sets the URL and a fresh callback, then starts,
                    // possibly after the mobile-data warning.
                    viewBinding.gameInfo.gameInstall.setOnClickListener { v ->
                        if (gameDownloadManager.isDownloading(gameInfo?.downloadUrl ?: "")) {
                            viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_CONFIRM
                            gameDownloadManager.pause()
                            viewBinding.gameInfo.gameInstall.text = "继续"
                        } else {
                            gameDownloadManager.setDownloadUrl(gameInfo?.downloadUrl ?: "")
                            gameDownloadManager.setListener(object : DownloadCallback() {
                                override fun onDownloadStarted() {
                                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_LOADING
                                    viewBinding.gameInfo.gameInstall.setProgress(0)
                                    viewBinding.gameInfo.gameInstall.text = "0%"
                                }

                                override fun onDownloadProgress(
                                    totalBytes: Long,
                                    downloadedBytes: Long,
                                ) {
                                    // Callbacks that arrive after a pause are dropped so they
                                    // cannot overwrite the resume label.
                                    if (!gameDownloadManager.isActive()) {
                                        return
                                    }
                                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_LOADING
                                    // Multiplies before dividing in `Long`; e.g. 5,242,880 of
                                    // 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25, shown
                                    // as "25%".
                                    val progress =
                                        (downloadedBytes * 100 / totalBytes).toInt()
                                    viewBinding.gameInfo.gameInstall.setProgress(progress)
                                    viewBinding.gameInfo.gameInstall.text = "$progress%"
                                }

                                override fun onDownloadError(e: Exception) {
                                    ToastUtils.showShort("下载失败，请稍后重试")
                                    viewBinding.gameInfo.gameInstall.text = "下载"
                                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_DEFAULT
                                    // Cancelling after the error resets the downloader, so the
                                    // next click starts a new download rather than resuming.
                                    gameDownloadManager.cancel()
                                }

                                // Launches the system installer for a non-empty path and keeps the
                                // path so the installed branch can delete the package later.
                                override fun onDownloadSuccess(savedFilePath: String?) {
                                    viewBinding.gameInfo.gameInstall.text = "安装"
                                    if (!TextUtils.isEmpty(savedFilePath)) {
                                        AppUtils.installApp(savedFilePath)
                                    }
                                    gameApkPath = savedFilePath ?: ""
                                }

                                override fun onDownloadIdle() {
                                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_DEFAULT
                                }
                            })

                            // Starts right away on Wi-Fi or once the warning was accepted in this
                            // dialog; otherwise the warning decides, and choosing cancel starts
                            // nothing and leaves the button as it was.
                            if (NetworkUtils.isWifiConnected() || !wifiWarningEnabled) {
                                // 如果已经是wifi下载，或者用户在当前弹窗中选择了不在提示（用户选择继续下载）
                                gameDownloadManager.start()
                                return@setOnClickListener
                            }

                            val warningMessage =
                                "检测到当前处于非wifi网络环境下，下载将消耗较多流量，" + "建议切换到wifi环境下进行下载。"

                            // Accepting clears `wifiWarningEnabled` before starting, so further
                            // clicks in this dialog skip the warning.
                            AppCenterDialog(
                                context,
                                "温馨提示",
                                warningMessage,
                                "继续下载",
                                "取消",
                                okBtnClick = {
                                    // 禁用用户非wifi的提示，且继续执行下载
                                    wifiWarningEnabled = false
                                    gameDownloadManager.start()
                                }
                            ).showDialog()
                        }
                    }
                }
                200 -> {
                    viewBinding.gameInfo.gameInstall.text = "已安装"
                    viewBinding.gameInfo.gameInstall.status = ProgressButton.STATUS_DISABLE
                    // The empty listener replaces a download listener from an earlier pass, so
                    // clicks on the installed button do nothing.
                    viewBinding.gameInfo.gameInstall.setOnClickListener { v ->
                    }
                    if (!TextUtils.isEmpty(gameApkPath)) {
                        FileUtils.delete(gameApkPath)
                    }
                }
            }
            viewBinding.gameInfo.gameIcon.load(gameInfo?.gameIcon)
            viewBinding.gameInfo.gameName.text = gameInfo?.name ?: ""
            viewBinding.gameInfo.gameSize.text = gameInfo?.size ?: ""
            viewBinding.gameInfo.gameDeveloper.text = gameInfo?.developer ?: ""
            viewBinding.gameInfo.gameVersionName.text = gameInfo?.version ?: ""
            viewBinding.gameInfo.gameAgreement.setOnClickListener { v ->
                RouterManage.openSystemWebView(context, gameInfo?.agreement ?: "")
            }
            viewBinding.gameInfo.gameDetail.setOnClickListener { v ->
                RouterManage.executeRouterByProxy(context, gameInfo?.route)
            }
            // Called from each enabled branch; when both sections are off, `updateViews` never
            // calls it and the confirm button keeps its layout default.
            updateConfirmButton()
        } else {
            viewBinding.gameInfo.gameInfo.visibility = View.GONE
        }
    }

    /**
     * Initialized at construction, before `onCreate` registers it; foreground events cover
     * returning from the system installer, and exceptions are only logged.
     */
    private val lifecycleCallback = object : Utils.OnAppStatusChangedListener {
        override fun onBackground(activity: Activity?) {}

        override fun onForeground(activity: Activity?) {
            // 支持来回切换
            try {
                updateViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Switches to the main dispatcher and runs both queries there, then builds the dialog; it
         * is shown only when both beans are non-null, and any thrown exception becomes a toast.
         */
        suspend fun showDialog(context: Context, helper: MultiAppHelper) {
            withContext(Dispatchers.Main) {
                try {
                    val launchAppInfo = MultiAppHttpUtils.queryLaunchAppInfo()
                    val gameAppInfo =
                        MultiAppHttpUtils.queryGameAppInfo(MultiAppSDK.gameId)
                    val dialog = InstallAppEnvironmentDialog(
                        context,
                        helper,
                        launchAppInfo,
                        gameAppInfo
                    )
                    // The dialog is built even when an info bean is missing, but it is only shown
                    // when both are present, with outside touches and dragging disabled.
                    if (launchAppInfo != null && gameAppInfo != null) {
                        XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .hasShadowBg(true)
                            .asCustom(dialog)
                            .show()
                    } else {
                        ToastUtils.showShort("获取环境信息失败，请稍后再试")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("检查环境失败，请稍后再试")
                }
            }
        }
    }
}
