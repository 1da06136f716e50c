/*
 * Downloads an APK from a URL extra while a ProgressDialog shows progress, then installs it and
 * closes. start packs the URL and a canCancel string into the intent. initData shows the dialog
 * and asks for storage permission, and only a grant starts a DownloadManage job whose
 * ApkDownloadCallback updates the dialog and finishes this activity.
 */
package com.calmevel.merchant.page.common

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.BarUtils
import com.calmevel.common.utils.DownloadManage
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityDownloadApkBinding
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.update.dialog.ProgressDialog
import com.vallario.base.viewmodel.BaseViewModel
import toast.ToastHelper

/***
 * 下载app的activity
 */
class DownloadApkActivity : BaseActivity2<BaseViewModel, ActivityDownloadApkBinding>() {


    companion object {
        fun start(context: Context, url: String?, canCancel: String?) {
            val intent = Intent(context, DownloadApkActivity::class.java)
            intent.putExtra("apkUrl", url)
            intent.putExtra("canCancel", canCancel)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        BarUtils.setStatusBarLightMode(this, false)

        val extras = intent.getStringExtra("apkUrl")
        val canCancel = intent.getStringExtra("canCancel")

        // The second argument is true only when canCancel is exactly "1"; null or any other value
        // gives false.
        val progressDialog = ProgressDialog(this, "1" == canCancel)

        // Deferred with post, so the dialog and permission request run once the decor view is
        // attached. The activity may already be finishing by then, hence the isFinishing checks.
        window?.decorView?.post {
            fun startDownload() {
                DownloadManage(this).downloadUrl(extras ?: "")
                    .callbackInterval(100)
                    .notificationInfo("文件下载", "文件正在下载中")
                    .downloadCallback(ApkDownloadCallback(this@DownloadApkActivity, progressDialog)).start()
            }

            if (!this@DownloadApkActivity.isFinishing) {
                progressDialog.showPopup()
            }

            RxPermissionUtils.requestPermission(
                this@DownloadApkActivity,
                RxPermissionUtils.PermissionType.读写存储,
                {

                    when (it) {
                        true -> {
                            startDownload()
                        }
                        // A denial ends the flow: the dialog closes, a toast asks for the
                        // permission, and the activity finishes without downloading.
                        false -> {
                            if (!this@DownloadApkActivity.isFinishing) {
                                progressDialog.dismiss()
                            }
                            ToastHelper.show("请允许相关权限")
                            finish()
                        }
                    }

                },
                false
            )


        }
    }

    override fun createdObserve() {
    }
}
