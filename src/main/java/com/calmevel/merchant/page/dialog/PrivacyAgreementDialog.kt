/*
 * Centered popup that shows the page at AgreementUrls.PRIVACY_AGREEMENT_URL in a web view and
 * reports the user's answer through resultListener: true for agree, false for disagree. showDialog
 * turns off back, outside-tap and drag dismissal, so the user has to press one of the two buttons,
 * and onClick dismisses the popup before calling the listener.
 */
package com.calmevel.merchant.page.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calmevel.merchant.R
import com.calmevel.merchant.widget.PrivacyWebView
import com.lxj.xpopup.core.CenterPopupView
import config.AgreementUrls
import com.lxj.xpopup.XPopup

class PrivacyAgreementDialog(
    context: Context,
    private val resultListener: (Boolean) -> Unit
) : CenterPopupView(context), View.OnClickListener {

    private var agreeButton: TextView? = null
    private var disagreeButton: TextView? = null
    private var webView: PrivacyWebView? = null

    override fun onCreate() {
        super.onCreate()
        agreeButton = findViewById(R.id.O1)
        agreeButton?.setOnClickListener(this)

        disagreeButton = findViewById(R.id.j)
        disagreeButton?.setOnClickListener(this)

        webView = findViewById(R.id.x)
        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webView?.settings?.javaScriptEnabled = true
        webView?.setBackgroundColor(-0x1)
        webView?.loadUrl(AgreementUrls.PRIVACY_AGREEMENT_URL)
    }

    private fun onDisagree() {
        resultListener(false)
    }

    private fun onAgree() {
        resultListener(true)
    }

    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int = R.layout.A

    override fun onClick(v: View) {
        when (v.id) {
            // dismissWith calls the listener only after the popup has closed.
            R.id.j -> dismissWith { onDisagree() }
            R.id.O1 -> dismissWith { onAgree() }
        }
    }

}
