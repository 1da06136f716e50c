/*
 * Follows the owner-phone check from a web page's router link to the check screen and back.
 * openCheck runs the verifyRentPhone route and builds the screen from the intent that route
 * started. pageAnswers plays the page the screen loads: it waits for the check URL, fetches that
 * HTML itself, fires onPageFinished and answers the screen's script with a phone. WebRoutes holds
 * the account-to-phone table the stub checks against and the set of verified accounts.
 */
package com.calmevel.merchant.service

import android.content.Intent
import android.webkit.WebView
import com.calmevel.merchant.login.LoginTestSupport.waitFor
import com.calmevel.merchant.page.AccountTestSupport.toastText
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.router.RouterManage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.WebRoutes

@RunWith(RobolectricTestRunner::class)
class AccountCheckOwnerActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun webPage(): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", StubServer.url() + "/web/page")
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    /** A web page asks for the check through the router; the check page opens. */
    private fun openCheck(from: WebActivity, accountNo: String): AccountCheckOwnerActivity {
        // accountNo goes into the link unencoded, so the ids used here are plain letters and
        // digits.
        RouterManage.executeRouter(from, "qugame://game.com/verifyRentPhone?accountNo=$accountNo")
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(AccountCheckOwnerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AccountCheckOwnerActivity::class.java, intent).setup().get()
    }

    /** The page the server names finishes loading; its script answers the value the page shows. */
    private fun pageAnswers(activity: AccountCheckOwnerActivity, phone: (String) -> String) {
        val web: WebView = activity.viewBinding.webView
        // The check URL is expected to come from the server, so the test waits until the screen's
        // WebView has been told to load it.
        waitFor("the check page") { shadowOf(web).lastLoadedUrl?.contains("/web/accountOwner/checkPhone") == true }
        val url = shadowOf(web).lastLoadedUrl
        // The shadowed WebView does not fetch or run the page, so the HTML is fetched here to
        // learn what the page would show.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        shadowOf(web).webViewClient.onPageFinished(web, url)
        // After loading finishes, the screen is expected to read the phone through
        // evaluateJavascript on the element with id phone.
        assertEquals("document.getElementById('phone').textContent", shadowOf(web).lastEvaluatedJavascript)
        // evaluateJavascript hands results back as JSON, so the answer is quoted: 13800001111
        // becomes "13800001111", quotes included.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(phone(html)))
    }

    @Test
    fun ownerPhoneReadFromThePageIsUploadedAndReportedToTheWebPage() {
        WebRoutes.rentPhones["A100"] = "13800001111"
        val web = webPage()
        val activity = openCheck(web, "A100")
        // The answer is the text the served HTML shows inside the element with id phone.
        pageAnswers(activity) { html -> Regex("id=\"phone\">([^<]+)<").find(html)!!.groupValues[1] }

        waitFor("the upload") { activity.isFinishing }
        assertTrue(WebRoutes.verified.contains("A100"))
        // The originating page is told through a script naming normalModeAuthorizationStatus, and
        // that script must carry [1,null].
        waitFor("the report") { shadowOf(web.viewBinding.webView as WebView).lastEvaluatedJavascript?.contains("normalModeAuthorizationStatus") == true }
        assertTrue(shadowOf(web.viewBinding.webView as WebView).lastEvaluatedJavascript.contains("[1,null]"))
    }

    @Test
    fun unknownAccountAndWrongPhoneAreRefused() {
        val web = webPage()
        val unknown = openCheck(web, "NOPE")
        // NOPE has no entry in rentPhones, so the screen is expected to close with the toast
        // below.
        waitFor("the refusal") { unknown.isFinishing }
        assertEquals("该账号暂不支持验证", toastText())

        WebRoutes.rentPhones["A200"] = "13800002222"
        val activity = openCheck(web, "A200")
        // A number that differs from the stored 13800002222.
        pageAnswers(activity) { "13900000000" }
        waitFor("the server's answer") { toastText() == "手机号与账号不一致" }
        // A mismatch is expected to keep the screen open and mark nothing verified.
        assertFalse(activity.isFinishing)
        assertFalse(WebRoutes.verified.contains("A200"))
    }
}
