/*
 * Shows the single URL passed as the web_url extra in a WebView whose header mirrors the page
 * title; start is the entry point. The page can close the activity by navigating to the qugame
 * close URL, while every other link navigation is suppressed.
 */
package com.calmevel.merchant.launch

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calmevel.merchant.R
import com.calmevel.merchant.widget.HeaderView
import com.gyf.immersionbar.ImmersionBar

class PrivacyWebViewActivity : AppCompatActivity() {

    private var webView: WebView? = null
    private var headerView: HeaderView? = null
    private var webUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webUrl = intent.getStringExtra("web_url")
        setContentView(R.layout.n)
        // 设置顶部 header 状态栏
        ImmersionBar.with(this).statusBarColor(R.color.t).statusBarDarkFont(true).init()
        headerView = findViewById(R.id.h1)
        webView = findViewById<WebView?>(R.id.h3)?.apply {
            settings.javaScriptEnabled = true
            settings.userAgentString = settings.userAgentString + "quGameVersion/2.1.7"
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    headerView?.setTitle(title)
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    handler.cancel() // 证书校验失败时取消加载
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    if (request?.url.toString() == "qugame://game.com/close") {
                        finish()
                    }
                    // Returning true keeps the WebView from loading any clicked link, so the view
                    // never navigates away from the first page; only the close URL has an effect.
                    return true
                }

                // Makes the same check in the older String overload, which WebViews call on API
                // levels that predate the request-based version.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.equals("qugame://game.com/close")) {
                        finish()
                    }
                    return true
                }
            }
            // HTTPS pages may not load HTTP subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // A missing web_url extra makes !! throw here, so callers of start must pass a
            // non-null URL.
            loadUrl(webUrl!!)
        }
    }

    companion object {
        fun start(context: Context, webUrl: String?) {
            val intent = Intent(context, PrivacyWebViewActivity::class.java)
            intent.putExtra("web_url", webUrl)
            context.startActivity(intent)
        }
    }
}
