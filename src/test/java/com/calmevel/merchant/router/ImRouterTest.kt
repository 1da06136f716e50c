package com.calmevel.merchant.router

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calmevel.merchant.login.LoginTestSupport.waitFor
import com.calmevel.merchant.page.AccountTestSupport.texts
import com.calmevel.merchant.page.AccountTestSupport.toastText
import com.calmevel.merchant.page.common.DownloadApkActivity
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.router.RouterManage
import com.calmevel.router.proxy.ProxyActivity
import config.DelayInfoCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.WebRoutes
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class ImRouterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    /** The page whose script asks for the routes (a route comes from a page or the Flutter shell). */
    private fun host(): WebActivity {
        // The host is a real WebActivity on the stub's /web/page, so routes run with an activity
        // context and started intents are recorded on it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", StubServer.url() + "/web/page")
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private fun route(context: Context, path: String) {
        RouterManage.executeRouter(context, "qugame://game.com$path")
        ShadowLooper.idleMainLooper()
    }

    /**
     * For example, enc("a b&c") gives "a+b%26c", so a value holding & or = stays one parameter.
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * The most recently shown dialog. It stays the same object when a route opens none, which the
     * notification check relies on.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun dialogRoutesShowTheirDialogsAndRunTheChosenRoutes() {
        val page = host()
        val web = StubServer.url() + "/web/page?from=dialog"
        // commitRoute is itself a link whose url is encoded, so the web URL is encoded twice here
        // and comes back whole once the router decodes each level.
        route(page, "/commonDialog?title=" + enc("提示") + "&content=" + enc("<b>内容</b>") + "&commit=" + enc("去看看")
            + "&cancel=" + enc("算了") + "&commitRoute=" + enc("qugame://game.com/appweb?url=" + enc(web)))
        val common = dialog()
        assertEquals("提示", common.findViewById<TextView>(com.calmevel.common.R.id.f).text.toString())
        // The content is HTML, and b is expected to show only its text, without the tags.
        assertEquals("内容", common.findViewById<TextView>(com.calmevel.common.R.id.b).text.toString())
        click(common, com.calmevel.common.R.id.e)
        assertFalse(common.isShowing)
        // Clicking e is expected to close the dialog and run commitRoute, which opens a page with
        // the decoded URL as its url extra.
        assertEquals(web, shadowOf(page).nextStartedActivity.getStringExtra("url"))

        route(page, "/bottomDialog?content=x&commit=ok&cancel=no&cancelRoute=" + enc("qugame://game.com/refreshAccountList"))
        val bottom = dialog()
        // No title is passed, so f is expected to show the default 温馨提示.
        assertEquals("温馨提示", bottom.findViewById<TextView>(com.calmevel.common.R.id.f).text.toString())
        click(bottom, com.calmevel.common.R.id.a)
        assertFalse(bottom.isShowing)
        // Clicking a is expected to run cancelRoute, refreshAccountList, which sets
        // DelayInfoCallback.getInstance() to true.
        assertEquals(true, DelayInfoCallback.getInstance().value)

        route(page, "/realNameEntranceDialog?personCertificateUrl=" + enc("$web&who=person") + "&companyCertificateUrl=" + enc("$web&who=company"))
        val realName = dialog()
        click(realName, com.calmevel.merchant.R.id.w)
        assertFalse(realName.isShowing)
        val proxied = shadowOf(page).nextStartedActivity
        assertEquals(ProxyActivity::class.java.name, proxied.component!!.className)
        // The router extra holds the company URL in encoded form, so the check encodes it the same
        // way.
        assertTrue(proxied.getStringExtra("router")!!.contains(enc("$web&who=company")))

        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(true)
        route(page, "/notificationPermissionDialog?title=t")
        // With notifications enabled, the route is expected to open nothing, so the latest dialog
        // is still the real-name one.
        assertTrue(dialog() === realName)
        notifications.setNotificationsEnabled(false)
        route(page, "/notificationPermissionDialog?title=" + enc("开启通知") + "&commit=" + enc("去开启"))
        assertEquals("开启通知", dialog().findViewById<TextView>(com.calmevel.common.R.id.f).text.toString())
        click(dialog(), com.calmevel.common.R.id.e)
        // Clicking e in the permission dialog is expected to send the user to the app's
        // notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun systemRoutesReachTheirTargets() {
        val page = host()
        route(page, "/addContact?name=" + enc("张三") + "&phone=13800001111")
        val contact = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, contact.action)
        // The name is URL-encoded in the link; the phone passes as is and must arrive in the
        // insert intent's phone extra.
        assertEquals("13800001111", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE))

        route(page, "/apkDownload?apkUrl=" + enc(StubServer.url() + "/download/app-release.apk") + "&canCancel=1")
        val download = shadowOf(page).nextStartedActivity
        assertEquals(DownloadApkActivity::class.java.name, download.component!!.className)
        // canCancel travels as the string "1", not a number.
        assertEquals("1", download.getStringExtra("canCancel"))

        route(page, "/app/messageNotification")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).nextStartedActivity.action)

        route(page, "/httpRequest?imageUrl=" + enc(StubServer.url() + "/api/web/track?from=router"))
        // The request is sent off the main thread, so the stub's log is polled for the GET.
        waitFor("the request") { WebRoutes.tracked.any { it.startsWith("GET /api/web/track") } }

        route(page, "/requestQRCodesInfo?urls=" + enc("https://a.example/1,https://a.example/2"))
        // Two comma-separated URLs are expected to give two ImageViews holding a drawable
        // somewhere in the dialog's view tree.
        assertEquals(2, images(dialog().window!!.decorView))

        // Reset to false first, so the true seen afterwards can only come from this route.
        DelayInfoCallback.getProxyStartSettings().value = false
        route(page, "/refreshAccountList")
        assertEquals(true, DelayInfoCallback.getProxyStartSettings().value)

        route(page, "/app/checkUpdate")
        // Either outcome is accepted: the up-to-date toast or a shown dialog.
        waitFor("the update answer") { toastText() == "当前已是最新版本" || dialog().isShowing }

        route(page, "/killApp")
        // killApp is expected to finish the host activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun aMultiStepRouteGoesOnOnlyAfterItsRequestSucceeds() {
        val page = host()
        val track = StubServer.url() + "/api/web/track"
        val next = "&next=" + enc("qugame://game.com/toast?desc=" + enc("下一步"))
        // The first chain's pre step is a POST to the track endpoint with a toast route as body.
        // The test expects that toast, "refused", and no next step.
        route(page, "/multyRoute?pre=" + enc("qugame://game.com/requestpost?url=" + enc(track) + "&body=" + enc("qugame://game.com/toast?desc=refused")) + next)
        waitFor("the refusal's route") { toastText() == "refused" }
        route(page, "/multyRoute?pre=" + enc("qugame://game.com/requestget?url=" + enc(track)) + next)
        waitFor("the next step") { toastText() == "下一步" }
        // Only toasts with a view are counted, with text read from that view. Exactly one 下一步
        // shows that the first chain's next step never ran.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).shownToasts.count { it.view != null && texts(it.view!!).contains("下一步") })
    }

    /**
     * Depth-first count of ImageViews that hold a drawable; every other view counts 0.
     */
    private fun images(v: View): Int = if (v is ImageView) (if (v.drawable != null) 1 else 0) else if (v is ViewGroup) (0 until v.childCount).sumOf { images(v.getChildAt(it)) } else 0

    @Test
    fun routesMissingTheirValuesDoNothing() {
        val page = host()
        // Each of these three routes lacks its key value: phone, urls and imageUrl.
        route(page, "/addContact?name=" + enc("张三"))
        route(page, "/requestQRCodesInfo")
        route(page, "/httpRequest")
        assertNull(shadowOf(page).nextStartedActivity)
        // Robolectric clears its dialog tracking between tests, so null means none of the three
        // routes showed a dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
