/*
 * Decides whether to offer an app update and drives the download that follows. Both entry points
 * fetch an AppUpdateBean through AppUpdateUtils and hand it to processUpdate with opposite flags.
 * Closing the update dialog stores that version under AppUpdateIsClickClose, which isUpdateSkipped
 * reads back on later automatic checks. The download button first requests storage permission.
 * Only then does startApkDownload run DownloadManage, whose progress reaches a ProgressDialog
 * through DownloadProgressCallback.
 */
package com.calmevel.update

import android.content.Context
import android.text.TextUtils
import callback.UpdateDialogCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.update.bean.AppUpdateBean
import com.calmevel.update.dialog.AppUpdateDialog
import com.calmevel.update.dialog.ProgressDialog
import com.calmevel.update.dowload.DownloadManage
import com.calmevel.update.utils.AppUpdateUtils
import com.calmevel.update.utils.VersionUtils

object AppUpdateManage {

    /**
     * 自动检查更新
     */
    fun checkUpdate(context: Context) {
        AppUpdateUtils().requestUpdate {
            processUpdate(context, it, true, false)
        }
    }


    /**
     * 主动检查更新
     */
    fun initiativeCheckUpdate(context: Context) {
        AppUpdateUtils().requestUpdate {
            processUpdate(context, it, false, true)
        }
    }

    fun processUpdate(
        context: Context, updateBean: AppUpdateBean, isAutoCheckUpdate: Boolean, isPriorityUpdate: Boolean
    ) {
        // 类型为 0 时仅在主动检查时处理
        when (updateBean.updateType) {
            0 -> {
                if (!isPriorityUpdate) {
                    return
                }
            }
        }
        // A remembered close only hides a type 1 update on automatic checks. For example, closing
        // 2.1.0 hides it on the next automatic check, but a manual check still shows it.
        if (isUpdateSkipped(updateBean) && isAutoCheckUpdate) {
            return
        }
        // The dialog appears only when compareVersion returns 1 against AppUtils.j(). Any other
        // result shows the latest-version toast, and only for user-started checks.
        if (VersionUtils.compareVersion(updateBean.appVersion, AppUtils.j()) == 1) {
            val callback = object : UpdateDialogCallback {
                override fun onCloseClick() {
                    // Stores the exact appVersion string, so a later release with a different
                    // version is offered again.
                    SPUtils.getInstance().k("AppUpdateIsClickClose", updateBean.appVersion)
                }

                override fun onApkDownloadClick(apkUrl: String?) {
                    RxPermissionUtils
                        .requestPermission(
                            ActivityUtils.h(),
                            RxPermissionUtils.PermissionType.读写存储,
                            { isAccess ->
                                if (isAccess) {
                                    startApkDownload(context, apkUrl)
                                } else ToastUtils.y("请授予全部权限")
                            },
                            false
                        )
                }
            }
            AppUpdateDialog(context, updateBean)
                .setCallback(callback)
                .show()
        } else if (isPriorityUpdate) {
            ToastUtils.y("当前已是最新版本")
        }
    }

    fun isUpdateSkipped(appUpdateBean: AppUpdateBean): Boolean {
        // Needs both type 1 and an exact string match with the stored version. Any other update
        // type is never skipped.
        return appUpdateBean.updateType == 1 && appUpdateBean.appVersion == SPUtils.getInstance().g(
            "AppUpdateIsClickClose",
            ""
        )
    }


    fun startApkDownload(context: Context, downloadUrl: String?) {
        val progressDialog = ProgressDialog(context, true)
        progressDialog.show()
        // A null URL is passed on as an empty string. Progress callbacks are requested at an
        // interval of 100. The dialog goes to the callback so it can be updated and dismissed.
        DownloadManage(context)
            .downloadUrl(downloadUrl ?: "")
            .callbackInterval(100L)
            .notificationInfo("发现新版本", "新版本正在下载中...")
            .downloadCallback(DownloadProgressCallback(progressDialog)).start()
    }


    class DownloadProgressCallback(private val progressDialog: ProgressDialog) :
        DownloadManage.OnDownloadCallback() {

        override fun onComplete(info: DownloadManage.DownloadInfo) {
            if (TextUtils.isEmpty(info.path)) {
                return
            }
            AppUtils.m(info.path)
            progressDialog.dismiss()
        }

        override fun onDownloading(info: DownloadManage.DownloadInfo) {
            // Multiplies before dividing to get a whole percentage. For example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            val downLoadProgress: Int = ((info.downloadSize * 100 / info.totalSize).toInt())
            progressDialog.setProgress(downLoadProgress)
        }

        override fun onFailure(e: Exception) {
            // Runs the base class handling before closing the progress dialog.
            super.onFailure(e)
            progressDialog.dismiss()
        }
    }

}
