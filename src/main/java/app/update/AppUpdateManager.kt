/*
 * Fetches update information, decides whether to offer it, and on acceptance downloads and
 * installs the package. Each check's bean reaches showUpdateIfNeeded, which filters by update
 * type, a remembered dismissal and a version comparison before opening AppUpdateDialog. Closing
 * that dialog stores the version that isUpdateDismissed reads back. Accepting it requests storage
 * permission, and then downloadApk feeds a progress dialog and installs the finished file.
 */
package app.update

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.calmevel.common.utils.DownloadManage
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.update.bean.AppUpdateBean
import com.calmevel.update.dialog.AppUpdateDialog
import com.calmevel.update.dialog.ProgressDialog
import com.calmevel.update.utils.AppUpdateUtils
import com.calmevel.update.utils.VersionUtils
import listener.UpdateDialogListener

object AppUpdateManager {

    /**
     * 检查更新（当版本相同时不显示提示）
     */
    fun checkUpdate(context: Context) {
        AppUpdateUtils().getAppUpdateInfo { appUpdateBean ->
            showUpdateDialog(context, appUpdateBean)
        }
    }

    /**
     * 启动时自动检查更新（同 checkUpdate：用户关闭过的可选版本不再弹出）
     */
    fun autoCheckUpdate(context: Context) {
        checkUpdate(context)
    }

    /**
     * 检查更新（当前是最新版本会弹出提示）
     *
     */
    fun checkUpdateWithToast(context: Context) {
        // Unlike checkUpdate, this ignores a stored dismissal and reports when no newer version is
        // found.
        AppUpdateUtils().getAppUpdateInfo { appUpdateBean ->
            showUpdateDialogWithToast(context, appUpdateBean)
        }
    }

    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(context: Context, appUpdateBean: AppUpdateBean) {
        showUpdateIfNeeded(context, appUpdateBean, respectUserDismiss = true, showToastWhenUpToDate = false)
    }

    private fun showUpdateDialogWithToast(context: Context, appUpdateBean: AppUpdateBean) {
        showUpdateIfNeeded(context, appUpdateBean, respectUserDismiss = false, showToastWhenUpToDate = true)
    }

    /**
     * Type 0 ends checks that don't toast, and a remembered dismissal ends checks that respect it;
     * only then are versions compared. With type 0 and showToastWhenUpToDate true, the dialog can
     * still open.
     */
    fun showUpdateIfNeeded(
        context: Context,
        appUpdateBean: AppUpdateBean,
        respectUserDismiss: Boolean,
        showToastWhenUpToDate: Boolean
    ) {
        val updateType = appUpdateBean.updateType
        if (updateType != null && updateType == 0 && !showToastWhenUpToDate ) return
        if (respectUserDismiss && isUpdateDismissed(appUpdateBean)) return

        val compareResult = VersionUtils.compareVersions(appUpdateBean.appVersion, AppUtils.getAppVersionName())
        // Only a result of exactly 1 opens the dialog; any other result reaches the toast branch.
        if (compareResult == 1) {
            AppUpdateDialog(context, appUpdateBean)
                .setListener(UpdateActionCallback(appUpdateBean, context))
                .showPopup()
        } else if (showToastWhenUpToDate) {
            ToastUtils.showShort("当前已是最新版本")
        }
    }

    /**
     * True only for type 1 when the version string equals the one onClose saved, so a later
     * version is offered again.
     */
    fun isUpdateDismissed(appUpdateBean: AppUpdateBean): Boolean {
        return appUpdateBean.updateType != null &&
            appUpdateBean.updateType == 1 &&
            appUpdateBean.appVersion == SPUtils.getInstance()
                .getString("AppUpdateIsClickClose", "")
    }

    /**
     * 下载进度回调
     */
    private class ProgressDownloadCallback(
        private val progressDialog: ProgressDialog
    ) : DownloadManage.OnDownloadCallback() {

        override fun onComplete(info: DownloadManage.DownloadInfo) {
            // Without a path it returns before installing or dismissing.
            if (TextUtils.isEmpty(info.path)) return
            AppUtils.installApp(info.path)
            progressDialog.dismiss()
        }

        override fun onDownloading(info: DownloadManage.DownloadInfo) {
            // The guard avoids dividing by zero while the size is unknown; 512 of 2048 gives 25.
            if (info.totalSize <= 0) return
            val progress = (info.downloadSize * 100 / info.totalSize).toInt()
            progressDialog.setProgress(progress)
        }

        override fun onFailure(e: Exception) {
            super.onFailure(e)
            progressDialog.dismiss()
        }
    }

    private class UpdateActionCallback(
        private val appUpdateBean: AppUpdateBean,
        private val context: Context
    ) : UpdateDialogListener {
        /**
         * The argument becomes the download URL once permission is granted; the request uses the
         * current top activity, not the stored context.
         */
        override fun onUpdate(string: String?) {
            RxPermissionUtils.requestPermission(
                ActivityUtils.getTopActivity(),
                RxPermissionUtils.PermissionType.读写存储,
                { isGranted -> downloadIfGranted(context, string, isGranted) },
                false
            )
        }

        /**
         * Saves this version under the key that isUpdateDismissed compares against.
         */
        override fun onClose() {
            SPUtils.getInstance().put(
                "AppUpdateIsClickClose",
                appUpdateBean.appVersion
            )
        }

        private companion object {
            private fun downloadIfGranted(
                context: Context,
                downloadUrl: String?,
                isGranted: Boolean
            ) {
                if (isGranted) {
                    AppUpdateManager.downloadApk(context, downloadUrl)
                } else {
                    ToastUtils.showShort("请授予全部权限")
                }
            }
        }
    }

    /**
     * The dialog is shown first because ProgressDownloadCallback updates and dismisses this
     * instance; a null URL becomes an empty string.
     */
    private fun downloadApk(context: Context, downloadUrl: String?) {
        val progressDialog = ProgressDialog(context, true)
        progressDialog.showPopup()
        DownloadManage(context)
            .downloadUrl(downloadUrl ?: "")
            .callbackInterval(100)
            .notificationInfo("发现新版本", "新版本正在下载中...")
            .downloadCallback(ProgressDownloadCallback(progressDialog))
            .start()
    }
}
