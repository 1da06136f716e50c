/*
 * Opens a page that loads a URL into a WebView under a navigation bar whose title comes from the
 * intent, with both values placed there by start. initData calls setupWebView before loadUrl, so
 * JavaScript, the extended user agent and the mixed-content rule all apply to the first load.
 */
package com.calmevel.merchant.login

import android.content.Context
import android.content.Intent
import android.webkit.WebSettings
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityLoginPrivacyWebBinding
import com.gyf.immersionbar.ImmersionBar
import com.vallario.base.viewmodel.BaseViewModel

open class LoginPrivacyWebActivity : BaseActivity2<BaseViewModel, ActivityLoginPrivacyWebBinding>() {

    companion object {
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, LoginPrivacyWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("name", title)
            context.startActivity(intent)
        }
    }

    override fun createdObserve() {

    }

    override fun initData() {
        ImmersionBar.with(this).statusBarColor(R.color.status_bar).statusBarDarkFont(true).init()
        // A missing url extra becomes an empty string for loadUrl, while a missing name is passed
        // to setTitle as null.
        val url = intent.getStringExtra("url")
        val simpleName = intent.getStringExtra("name")
        setupWebView()
        viewBinding.navComponent.setTitle(simpleName)
        viewBinding.webView.loadUrl(url ?: "")

    }

    fun setupWebView() {
        with(viewBinding.webView) {
            settings.javaScriptEnabled = true
            settings.userAgentString = settings.userAgentString + "quGameVersion/2.1.7"
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }
}
