/*
 * Tests the web page activity against the stub server. It drives the JavaScript bridge the way a
 * page script would: it fetches the _dsbridge interface from the WebView shadow and calls a method
 * with a JSON argument. The companion starts the server once per class, and it also supplies a
 * sign-in through the account endpoints and a polling waitFor. One test covers loading, a route
 * run through the bridge, back handling first through history and then out of the page, and the
 * close scheme. The other test uploads a watermark image through the bridge and reads the result
 * URL out of the script the page evaluates.
 */
package com.calmevel.merchant.page.common

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import com.calmevel.common.view.webview.DWebView
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.login.UserInfoManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }

        /** Signs a new account in on the stand-in server and hands it to the app. */
        fun signIn() {
            val http = OkHttpClient()
            // The phone is 137 plus the last eight digits of nanoTime, zero-padded. For example,
            // nanoTime 123456789012 gives 13756789012, so repeated sign-ins get different numbers.
            val phone = "137" + String.format("%08d", (System.nanoTime() % 100_000_000))
            fun post(path: String, vararg form: Pair<String, String>): String {
                val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
                // Each call posts a form and returns only the response's data member,
                // re-serialised as JSON text.
                val text = http.newCall(Request.Builder().url(StubServer.url() + path).post(body).build()).execute().body!!.string()
                return JsonParser.parseString(text).asJsonObject["data"].toString()
            }
            // The code must be sent first, because the login reads back the code the server
            // recorded as sent to this phone.
            post("/api/account/sendVCode", "phone" to phone, "type" to "1")
            val data = post("/api/account/phoneLogin", "phone" to phone, "vcode" to StartRoutes.codeSentTo(phone))
            // The login data is parsed into LoginBean and passed to UserInfoManager, which later
            // page requests rely on.
            UserInfoManager.updateUserInfo(Gson().fromJson(data, LoginBean::class.java))
        }

        /**
         * Polls up to 300 times, running queued main-looper tasks before each check and sleeping
         * 20 ms after a miss. It gives up after about 6 seconds with an AssertionError that names
         * what it was waiting for.
         */
        fun waitFor(what: String, condition: () -> Boolean) {
            repeat(300) {
                ShadowLooper.idleMainLooper()
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out waiting for $what")
        }
    }

    /**
     * Builds the page for a server path with translucent off, running the full activity setup.
     */
    private fun open(path: String): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("url", StubServer.url() + path).putExtra("translucent", false)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private fun webView(activity: WebActivity): DWebView = activity.viewBinding.webView

    /** Calls the native bridge the way a page's script does (window._dsbridge.call). */
    private fun bridge(web: DWebView, method: String, data: Any?): String {
        // The bridge object is the one registered under _dsbridge, the same name a page script
        // calls.
        val bridge = shadowOf(web as WebView).getJavascriptInterface("_dsbridge") as DWebView.Bridge
        // The argument mirrors a script call: the payload goes under data and a callback name
        // under _dscbstub, here the fixed "cb".
        val arg = org.json.JSONObject().put("data", data).put("_dscbstub", "cb")
        return bridge.call(method, arg.toString())
    }

    @Test
    fun pageLoadsFromServerAndBridgeRunsRoutesClosesAndGoesBack() {
        val activity = open("/web/page?title=t")
        val web = webView(activity)
        // The page appends a statusBar parameter to the URL it was given, so only the prefix is
        // checked.
        assertTrue(shadowOf(web as WebView).lastLoadedUrl.startsWith(StubServer.url() + "/web/page?title=t&statusBar="))
        assertTrue(shadowOf(web as WebView).getJavascriptInterface("android") != null)

        // a page runs a route through the bridge: /appweb opens another web page
        assertEquals(0, org.json.JSONObject(bridge(web, "route", "qugame://game.com/appweb?url=" + StubServer.url() + "/web/page")).getInt("code"))
        // Idling the looper lets any posted start run before the next started activity is read.
        ShadowLooper.idleMainLooper()
        val app: Application = RuntimeEnvironment.getApplication()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals(StubServer.url() + "/web/page", next.getStringExtra("url"))

        // back goes through the page's history first, then leaves
        shadowOf(web as WebView).setCanGoBack(true)
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertEquals(1, shadowOf(web as WebView).goBackInvocations)
        bridge(web, "setBackEnable", false)
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)

        // the close scheme finishes another page
        val other = open("/web/page")
        // The close scheme is fed straight to the WebViewClient, as if the page navigated to it,
        // and that second page must finish.
        shadowOf(webView(other) as WebView).webViewClient.shouldOverrideUrlLoading(webView(other), "appscheme://page.example/close")
        assertTrue(other.isFinishing)
    }

    @Test
    fun watermarkImageIsUploadedAndItsUrlAnswered() {
        signIn()
        val activity = open("/web/page")
        val file = File(activity.cacheDir, "shot.jpg")
        // A real 40 by 30 JPEG is written, so the page has a decodable image to mark and upload.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val web = webView(activity)
        // The bridge receives the text, a quality of 70 and the file path. The uploaded URL comes
        // back later as evaluated script, not as this call's return value.
        bridge(web, "uploadWatermarkImage", org.json.JSONObject().put("text", "mark").put("quality", 70).put("path", file.path))
        // Escaped slashes are undone first, since the script holds the URL in JSON form. The
        // upload is done once the script contains /files/upload/mark_.
        waitFor("the uploaded image's URL") { shadowOf(web as WebView).lastEvaluatedJavascript?.replace("\\/", "/")?.contains("/files/upload/mark_") == true }
        // The first quoted http string in that script is taken as the URL and unescaped the same
        // way. Fetching it must give a non-empty body.
        val url = Regex("\"(http[^\"]+)\"").find(shadowOf(web as WebView).lastEvaluatedJavascript)!!.groupValues[1].replace("\\/", "/")
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes().isNotEmpty())
    }
}
