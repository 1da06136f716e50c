/*
 * Checks that links open pages showing the right URL. The first test hands a URL straight to the
 * WebViewClient of the consent dialog's WebView, as a tapped link would reach it, and builds
 * PrivacyWebViewActivity from the Intent that follows. The second taps the first ClickableSpan in
 * the login page's text and builds LoginPrivacyWebActivity from its Intent. Both then compare the
 * page WebView's last loaded URL.
 */
package com.calmevel.merchant.launch

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.calmevel.merchant.R
import com.calmevel.merchant.login.LoginPrivacyWebActivity
import com.calmevel.merchant.login.LoginTestSupport
import com.calmevel.merchant.login.UserLoginActivity
import com.calmevel.merchant.page.dialog.PrivacyAgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The agreement pages opened from the consent dialog's links and from the login page. */
@RunWith(RobolectricTestRunner::class)
class PrivacyWebViewActivityTest {

    @Test
    fun aLinkInTheConsentDialogOpensItsOwnPage() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        PrivacyAgreementDialog(launch) {}.showDialog()
        ShadowLooper.idleMainLooper()
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.x)
        val url = "https://portal.shop.example/web/explain/privacy"
        // Calling the client directly covers how the app routes a link URL, with no page loading
        // involved.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
        val intent = shadowOf(launch).nextStartedActivity
        val page = Robolectric.buildActivity(PrivacyWebViewActivity::class.java, intent).setup().get()
        // An equal lastLoadedUrl means the URL reached the page through the Intent unchanged.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.h3)).lastLoadedUrl)
    }

    @Test
    fun theLoginPagesAgreementLinkOpensTheAgreementPage() {
        LoginTestSupport.agree()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        val text = login.findViewById<TextView>(R.id.urlText).text as Spanned
        // first() throws if the text has no clickable span. The span's onClick is called directly
        // rather than through a touch.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(login.findViewById(R.id.urlText))
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(LoginPrivacyWebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(LoginPrivacyWebActivity::class.java, intent).setup().get()
        // Compares against the Intent's url extra, whatever URL the login page put there.
        assertEquals(intent.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.h3)).lastLoadedUrl)
    }
}
