package app.update

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.h0_2
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.update.bean.AppUpdateBean
import com.calmevel.update.dialog.AppUpdateDialog
import com.calmevel.update.dialog.ProgressDialog
import com.calmevel.update.dowload.DownloadManage
import com.calmevel.update.utils.AppUpdateUtils
import com.calmevel.update.utils.VersionUtils
import listener.UpdateListener

object AppUpdateManager {

    /**
     * 检查更新（当版本相同时不显示提示）
     */
    fun checkUpdate(context: Context) {
        AppUpdateUtils().checkAppUpdate { appUpdateBean ->
            showUpdateDialog(context, appUpdateBean)
        }
    }

    /**
     * 检查更新（当前是最新版本会弹出提示）
     *
     */
    fun checkUpdateWithToast(context: Context) {
        AppUpdateUtils().checkAppUpdate { appUpdateBean ->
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

    fun showUpdateIfNeeded(
        context: Context,
        appUpdateBean: AppUpdateBean,
        respectUserDismiss: Boolean,
        showToastWhenUpToDate: Boolean
    ) {
        val updateType = appUpdateBean.updateType
        if (updateType != null && updateType == 0 && !showToastWhenUpToDate ) return
        if (respectUserDismiss && isUpdateDismissed(appUpdateBean)) return

        val compareResult = VersionUtils.compareVersions(appUpdateBean.appVersion, g_2.j())
        if (compareResult == 1) {
            AppUpdateDialog(context, appUpdateBean)
                .setListener(UpdateActionCallback(appUpdateBean, context))
                .show()
        } else if (showToastWhenUpToDate) {
            ToastUtils.y("当前已是最新版本")
        }
    }

    fun isUpdateDismissed(appUpdateBean: AppUpdateBean): Boolean {
        return appUpdateBean.updateType != null &&
            appUpdateBean.updateType == 1 &&
            appUpdateBean.appVersion == h0_2.a()
                .e("AppUpdateIsClickClose", "")
    }

    /**
     * 下载进度回调
     */
    private class ProgressDownloadCallback(
        private val progressDialog: ProgressDialog
    ) : DownloadManage.OnDownloadCallback() {

        override fun onComplete(info: DownloadManage.DownloadInfo) {
            if (TextUtils.isEmpty(info.path)) return
            g_2.m(info.path)
            progressDialog.dismiss()
        }

        override fun onDownloading(info: DownloadManage.DownloadInfo) {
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
    ) : UpdateListener {
        override fun onDownload(string: String?) {
            RxPermissionUtils.requestPermission(
                a_2.k(),
                RxPermissionUtils.PermissionType.读写存储,
                { isGranted -> downloadIfGranted(context, string, isGranted) },
                false
            )
        }

        override fun onClose() {
            h0_2.a().g(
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
                    ToastUtils.y("请授予全部权限")
                }
            }
        }
    }

    private fun downloadApk(context: Context, downloadUrl: String?) {
        val progressDialog = ProgressDialog(context, true)
        progressDialog.show()
        DownloadManage(context)
            .downloadUrl(downloadUrl ?: "")
            .callbackInterval(100)
            .notificationInfo("发现新版本", "新版本正在下载中...")
            .downloadCallback(ProgressDownloadCallback(progressDialog))
            .start()
    }
}
