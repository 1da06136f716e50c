/*
 * Drives a ProgressDialog from a DownloadManage job and finishes the DownloadApkActivity when the
 * job ends; on success it first installs any file whose path contains ".apk".
 */
package com.calmevel.merchant.page.common

import com.blankj.utilcode.util.AppUtils
import com.calmevel.common.utils.DownloadManage
import com.calmevel.update.dialog.ProgressDialog

class ApkDownloadCallback(
    private val activity: DownloadApkActivity,
    private val progressDialog: ProgressDialog
) : DownloadManage.OnDownloadCallback() {
    override fun onComplete(info: DownloadManage.DownloadInfo) {
        if (info.path.contains(".apk")) {
            AppUtils.installApp(info.path)
        }
        if (!activity.isFinishing) {
            progressDialog.dismiss()
        }
        activity.finish()
    }

    override fun onDownloading(info: DownloadManage.DownloadInfo) {
        if (!activity.isFinishing && info.totalSize > 0) {
            // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25. The totalSize > 0 check
            // keeps an unknown size from dividing by zero.
            val progress = info.downloadSize * 100 / info.totalSize
            progressDialog.setProgress(progress.toInt())
        }
    }

    override fun onFailure(e: Exception) {
        if (!activity.isFinishing) {
            progressDialog.dismiss()
        }
        activity.finish()
    }
}
