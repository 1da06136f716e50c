/*
 * Records every URL the WebView navigates to or finishes with setUrl, so the activity always knows
 * the current page. A page finish triggers the activity's bar restyle.
 */
package com.calmevel.merchant.page.common

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.calmevel.merchant.R

class PageWebViewClient(val activity: BaseWebViewActivity<*, *>) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.setUrl(url)
        LogUtils.v("onPageFinished:${activity.getUrl()}")
        activity.onPageUrlChanged(url)
    }

    /**
     * super's default handling cancels the load on an SSL error.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * A fixed close URL or about:blank finishes the activity with a custom exit animation. A
     * weixin-scheme link is sent to its app by package when that app is installed, and needFinish
     * is set either way. Every URL then goes to super, which returns false, so the WebView still
     * handles it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        activity.setUrl(url)
        if (url == "qugame://game.com/close") {
            activity.overridePendingTransition(R.anim.c, R.anim.b)
            activity.finish()
        }

        if (url == "about:blank") {
            activity.overridePendingTransition(R.anim.c, R.anim.b)
            activity.finish()
        }

        if(Uri.parse(url).scheme == "weixin"){
            if (AppUtils.isAppInstalled("com.tencent.mm")){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.tencent.mm");
                activity.startActivity(intent);
            }
            activity.needFinish = true
        }


        return super.shouldOverrideUrlLoading(view, url)
    }


}
