/*
 * Runs a launch-and-authorize flow through intents built by MultiAppIntents, configured by chained
 * setters that each return the helper. authorizeGame stores the account name and game id on
 * MultiAppSDK, shows a loading dialog from a main-thread coroutine and runs the checks in
 * needCheck. If they pass, it starts the authorize intent carrying the sandbox callback. If a
 * check fails, InstallAppEnvironmentDialog is shown with this helper, and launchInstaller can
 * start the check-authorize intent. Launch failures dismiss the loading dialog and show a toast.
 */
package com.calmevel.multiapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.multiapp.callback.CheckEventListener
import com.calmevel.multiapp.dialog.InstallAppEnvironmentDialog
import com.calmevel.multiapp.utils.MultiAppIntents
import com.calmevel.multiapp.utils.MultiAppUtils
import com.vallario.base.dialog.LoadingModelDialog
import com.vallario.expand.safetyExecute
import app.sandbox.SandBoxCallbacks.SandBoxCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MultiAppHelper(private val context: Context) {

    /**
     * MainScope uses the main dispatcher, so the coroutine in authorizeGame can show dialogs and
     * start activities directly.
     */
    private val mScope = MainScope()

    /**
     * Passed into the authorize intent; stays null unless setListener was called.
     */
    private var listener: SandBoxCallback? = null

    var autoLaunchEnabled: Boolean = false
        private set

    var checkListener: CheckEventListener? = null
        private set

    var checkPassed = false
        private set

    var loadingShown = false
        private set

    var gameName = ""
        private set

    fun setListener(listener: SandBoxCallback): MultiAppHelper {
        this.listener = listener
        return this
    }

    fun setGameName(gameName: String?): MultiAppHelper {
        this.gameName = gameName ?: ""
        return this
    }

    var installDialogEnabled: Boolean = true
        private set

    var checkEnabled: Boolean = true
        private set

    fun setCheckListener(checkListener: CheckEventListener): MultiAppHelper {
        this.checkListener = checkListener
        return this
    }

    /**
     * Created on first use, which may be the isShow check in dismissLoading rather than a show.
     */
    private val loadingDialog by lazy { LoadingModelDialog(context) }

    /**
     * Does nothing when the context is a finishing or destroyed Activity, because showing a dialog
     * on such a window can throw; safetyExecute wraps the rest.
     */
    fun showMessage(message: String) {
        if (context is Activity && context.isFinishing) return
        if (context is Activity && context.isDestroyed) return
        safetyExecute {
            loadingDialog.setMessage(message)
            loadingDialog.show()
        }
    }

    fun dismissLoading() {
        // Returns early when nothing is showing, then applies the same Activity-state guards as
        // showMessage.
        if (!loadingDialog.isShow) return
        if (context is Activity && context.isFinishing) return
        if (context is Activity && context.isDestroyed) return
        safetyExecute {
            loadingDialog.dismiss()
        }
    }

    /**
     * 授权游戏
     */
    fun authorizeGame(accountName: String?, gameId: String?) {
        // Null arguments become empty strings before they are stored on the shared MultiAppSDK
        // object.
        with(MultiAppSDK) {
            this.accountName = accountName ?: ""
            this.gameId = gameId ?: ""
        }
        mScope.launch {
            try {
                showMessage("启动游戏中，请稍后...")
                // Both branches dismiss the loading dialog; on success this happens right after
                // startActivity returns.
                val needCheck = needCheck()
                if (needCheck) {
                    context.startActivity(MultiAppIntents.createAuthorizeIntent(listener))
                    dismissLoading()
                } else {
                    dismissLoading()
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                dismissLoading()
                ToastUtils.showShort("未找到上号器的处理程序，请尝试重新安装上号器后再试")
            } catch (e: Exception) {
                e.printStackTrace()
                dismissLoading()
                ToastUtils.showShort("启动上号器失败，请尝试重新安装上号器后再试")
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows the install dialog and
     * returns false. Example: with installDialogEnabled false, a launcher status other than 200 is
     * ignored. With autoLaunchEnabled false, the default, the game check is skipped, so the result
     * is true.
     */
    private suspend fun needCheck(): Boolean {
        // 第一步、判断客户是否安装上号器
        if (MultiAppUtils.queryLaunchAppStatus() != 200 && installDialogEnabled) {
            InstallAppEnvironmentDialog.showDialog(context, this)
            return false
        }
        // 第二步、判断客户是否安装游戏
        if (MultiAppUtils.queryGameAppStatus() != 200 && autoLaunchEnabled) {
            InstallAppEnvironmentDialog.showDialog(context, this)
            return false
        }
        return true
    }

    /**
     * Errors are reported with the same toasts as authorizeGame.
     */
    fun launchInstaller() {
        try {
            context.startActivity(MultiAppIntents.createCheckAuthorizeIntent())
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showShort("未找到上号器的处理程序，请尝试重新安装上号器后再试")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("启动上号器失败，请尝试重新安装上号器后再试")
        }
    }

    /**
     * 设置是否开启游戏前检测游戏安装状态，默认不检测，参数为是否检测
     */
    fun setAutoLaunchEnabled(autoLaunch: Boolean): MultiAppHelper {
        this.autoLaunchEnabled = autoLaunch
        return this
    }

    fun setInstallDialogEnabled(installDialogEnabled: Boolean): MultiAppHelper {
        this.installDialogEnabled = installDialogEnabled
        return this
    }

    fun setCheckEnabled(checkEnabled: Boolean): MultiAppHelper {
        this.checkEnabled = checkEnabled
        return this
    }

    /**
     * A null package name becomes an empty string; any exception from startActivity is printed and
     * otherwise ignored.
     */
    fun launchPackage(packageName: String?){
        try {
            context.startActivity(MultiAppIntents.createKillIntent(packageName ?: ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
