/*
 * Runs the app's start from LaunchActivity through the privacy consent dialog into
 * MainFlutterActivity, with the StubServer started once for the class. NATIVE graphics mode lets
 * views really draw. Each test clicks views in the latest dialog, then polls with waitForStart
 * until the launch activity asks to start something, and checks the stored consent and settings.
 * The first test also writes screenshots through write and a dump of view trees through tree under
 * target/, and it builds whatever activity the router starts for the start.route property.
 */
package com.calmevel.merchant.launch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.calmevel.merchant.R
import com.calmevel.merchant.flutter.activity.MainFlutterActivity
import com.calmevel.router.RouterManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes
import stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start from the launcher (MainApplication, LaunchActivity, consent, MainFlutterActivity) against
 * the stand-in server. Run alone (`mvn -B test -Dtest=LaunchActivityTest`) it is the README's start
 * command: it writes what the app shows to target/start-*.png and target/start-views.txt, and opens
 * the route in the setting start.route as the Flutter side would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun firstStartAsksConsentThenOpensTheFlutterShell() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Gives posted work 200 ms of main looper time, so the consent dialog exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog is a window of its own, so it is drawn over the activity's decor view to make
        // one picture.
        write(launch, dialog.window!!.decorView, "target/start-consent.png")
        // No consent is stored before any click.
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy())

        // After this click the test expects consent to be stored and MainFlutterActivity to be
        // started.
        dialog.findViewById<View>(R.id.O1).performClick()
        val next = waitForStart(launch)
        assertEquals(MainFlutterActivity::class.java.name, next.component?.className)
        assertTrue(DeviceInfoUtils.hasAgreedPrivacy())

        // Passing the started Intent hands its extras to the new activity.
        val main = Robolectric.buildActivity(MainFlutterActivity::class.java, next).setup().get()
        write(main, null, "target/start-main.png")
        // A route handed to the start (-Dstart.route=qugame://game.com/...) opens as the Flutter side would open it.
        RouterManage.executeRouter(main, System.getProperty("start.route", "qugame://game.com/app/setting"))
        val routed = shadowOf(main).nextStartedActivity
        // Builds whichever class the router's Intent names, so any route given through start.route
        // can be shown.
        val page = Robolectric.buildActivity(Class.forName(routed.component!!.className) as Class<Activity>, routed).setup().get()
        write(page, null, "target/start-route.png")
        // The file holds three parts in order: the main screen's tree, the routed class name, then
        // the routed page's tree.
        File("target/start-views.txt").writeText(tree(main.window.decorView, "") + "\n" + routed.component!!.className + "\n" + tree(page.window.decorView, ""))
    }

    @Test
    fun decliningConsentClosesTheLaunchScreen() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // This click is expected to close the launch screen and to leave consent unstored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.j).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(launch.isFinishing)
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy())
    }

    @Test
    fun aLaterStartGoesStraightOnAndStoresTheServersSplashTheme() {
        // The server's openTime of 1500 is expected to come back as the stored splashAwaitTime of
        // 1500L.
        StartRoutes.GUIDE["openTime"] = 1500
        // With consent already stored, no dialog stands in the way and the start goes straight on.
        DeviceInfoUtils.agreePrivacy()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainFlutterActivity::class.java.name, waitForStart(launch).component?.className)
        // The store may be written after the start. This polls up to 100 rounds of 20 ms of looper
        // time plus a 20 ms sleep, about four seconds.
        repeat(100) { if (MMKVHelper.getStore().splashAwaitTime != 1500L) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS).also { Thread.sleep(20) } }
        assertEquals(1500L, MMKVHelper.getStore().splashAwaitTime)
    }

    /**
     * Each of up to 300 rounds advances the main looper by 100 ms and sleeps 20 ms, then returns
     * the first started Intent. nextStartedActivity takes the Intent off the queue, so a later
     * call only sees later starts.
     */
    private fun waitForStart(activity: Activity): Intent {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    private fun write(activity: Activity, over: View?, path: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing on a zero width or height, as with a
        // view that was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // over is drawn on the same canvas at its own origin, the top-left corner.
        over?.draw(canvas)
        // PNG is lossless, so the quality of 100 has no effect on the output.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun tree(view: View, indent: String): String {
        // A TextView gets its text quoted after its class name, for example TextView "OK".
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName}$text\n"
        // Children follow depth-first in child order, each level indented two more spaces.
        return if (view is ViewGroup) line + (0 until view.childCount).joinToString("") { tree(view.getChildAt(it), "$indent  ") } else line
    }
}
