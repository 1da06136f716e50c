/*
 * A WebView that does not follow non-empty links itself. Its client hands each such URL to
 * PrivacyWebViewActivity.start and returns true, so this view stays on its current page.
 */
package com.calmevel.merchant.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calmevel.merchant.launch.PrivacyWebViewActivity

class PrivacyWebView : WebView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webViewClient = PrivacyWebViewClient(context)
    }

    class PrivacyWebViewClient(private val context: Context) : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString() ?: ""
            // An empty URL returns false, which lets the WebView load it in place.
            return if (!TextUtils.isEmpty(url)) {
                PrivacyWebViewActivity.start(context, url)
                true
            } else {
                false
            }
        }

        /**
         * String-based callback used on platform versions before the request-based overload; both
         * route URLs the same way.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            val urlStr = url ?: ""
            return if (!TextUtils.isEmpty(urlStr)) {
                PrivacyWebViewActivity.start(context, urlStr)
                true
            } else {
                false
            }
        }
    }
}
