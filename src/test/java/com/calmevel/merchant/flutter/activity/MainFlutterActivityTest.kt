/*
 * Covers the Flutter shell activity. Without a login it sends the user to the login page, a route
 * extra and a login change are pushed to Flutter, and a page URL is cut down to its path and query
 * for the initial route. Method calls sent to Dart are read back from the engine's executor to see
 * what the native side pushed.
 */
package com.calmevel.merchant.flutter.activity

import android.content.Intent
import android.widget.TextView
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.flutter.base.BaseFlutterActivity
import com.calmevel.merchant.flutter.channel.FlutterRoute
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.login.UserLoginActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The Flutter shell's login gate, route pushes and native→Flutter updates. */
@RunWith(RobolectricTestRunner::class)
class MainFlutterActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    private fun sent(activity: BaseFlutterActivity): List<MethodCall> =
        activity.channelHost.engine.dartExecutor.sentToDart.toList()

    @Test
    fun withoutALoginTheShellSendsTheUserToTheLoginPage() {
        val main = Robolectric.buildActivity(MainFlutterActivity::class.java).setup().get()
        var next: Intent? = null
        // The main looper is polled for up to 200 rounds with a 10 ms sleep, and the first started
        // activity found is kept.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            next = next ?: shadowOf(main).nextStartedActivity
            if (next == null) Thread.sleep(10)
        }
        assertEquals(UserLoginActivity::class.java.name, next?.component?.className)
        val toast = ShadowToast.getLatestToast()
        // The text is read from the toast's own message view when it has one, otherwise from the
        // shadow.
        assertEquals("请先登录", toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast())
        assertTrue(sent(main).any { it.method == "updateOnResumeState" })
    }

    @Test
    fun aRouteExtraAndALoginChangeArePushedToFlutter() {
        val controller = Robolectric.buildActivity(MainFlutterActivity::class.java).setup()
        controller.newIntent(Intent().putExtra("route", "/app/setting"))
        UserInfoManager.updateUserInfo(LoginBean().apply { userId = "7"; token = "t7" })
        // Idling delivers the route and login updates that were posted to the main looper before
        // the calls are read.
        ShadowLooper.idleMainLooper()
        val calls = sent(controller.get())
        // The route string itself is the argument of the first routeTo call.
        assertEquals("/app/setting", calls.first { it.method == "routeTo" }.arguments)
        assertTrue(calls.any { it.method == "updateLoginInfo" })
    }

    @Test
    fun aFlutterPageKeepsOnlyThePathAndQueryOfItsUrl() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The URL has a scheme, host, query and fragment; the expected initial route keeps only
        // /app/setting?a=1.
        BaseFlutterActivity.launch(host, FlutterRoute.Setting, "qugame://game.com/app/setting?a=1#top")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BaseFlutterActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(BaseFlutterActivity::class.java, intent).setup().get()
        assertEquals("/app/setting?a=1", page.channelHost.engine.dartExecutor.initialRoute)
    }
}
