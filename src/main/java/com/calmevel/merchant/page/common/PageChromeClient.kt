/*
 * Connects WebView chrome events to BaseWebViewActivity. Page titles go to the header,
 * file-chooser requests pass a storage permission check before reaching fileChooserHelper, and
 * full-screen custom views are added to and removed from flWebContent.
 */
package com.calmevel.merchant.page.common

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.calmevel.permission.RxPermissionUtils

class PageChromeClient(val activity: BaseWebViewActivity<*, *>) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Titles containing "http" are not shown, so the header keeps its previous title.
        if (title != null && !title.contains("http")) {
            activity.viewBinding.headerView.setTitle(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Returning true claims filePathCallback, so it gets one answer: the helper's result on a
        // grant, or null on a denial. maxFileChooserMultiCount applies to this one request and is
        // reset to 0 afterwards.
        RxPermissionUtils.requestPermission(
                activity,
                RxPermissionUtils.PermissionType.读写存储,
                {

                    if (it) {
                        activity.fileChooserHelper
                    .showFileChooser(filePathCallback, fileChooserParams, activity.getJsApi()?.maxFileChooserMultiCount ?: 0)
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                    activity.getJsApi()?.maxFileChooserMultiCount = 0
                },
                false
            )
        return true
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        activity.customView = view
        activity.viewBinding.flWebContent.addView(activity.customView)
    }


    override fun onHideCustomView() {
        super.onHideCustomView()
        activity.customView?.let {
            activity.viewBinding.flWebContent.removeView(it)
        }
    }

}
