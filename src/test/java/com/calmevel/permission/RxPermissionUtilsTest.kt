/*
 * Drives RxPermissionUtils.requestPermission on a real activity under Robolectric and plays the
 * system's part by hand. The answer helper reads the shadow's last permission request, optionally
 * grants it, and feeds the result back through onRequestPermissionsResult. Each test checks what
 * the callback put into the results list and which dialogs are showing. Whether the main looper is
 * idled before or after answering decides which dialogs appear.
 */
package com.calmevel.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A runtime permission request with its explanation overlay. */
@RunWith(RobolectricTestRunner::class)
class RxPermissionUtilsTest {

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. It returns the first match in child order, or null when none exists, so
     * assertNotNull works as a presence check.
     */
    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun answer(activity: AppCompatActivity, granted: Boolean) {
        // The request the code under test made last; answering with its own request code and
        // permissions is what routes the result back to the waiting callback.
        val request = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application as well keeps later permission checks consistent with
        // the result passed below; a denial leaves the permission ungranted.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same result; for example, one CAMERA entry yields an
        // array holding one PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Runs whatever the result handling posted to the main thread, such as dismissing the
        // overlay or showing the settings prompt.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun overlayExplainsTheRequestAndGoesAwayWhenGranted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = ArrayList<Boolean>()
        RxPermissionUtils.requestPermission(activity, RxPermissionUtils.PermissionType.相机, { results.add(it) })
        // Advancing the clock by 300 ms lets the overlay appear before the request is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val overlay = ShadowDialog.getLatestDialog()
        assertTrue(overlay.isShowing)
        assertNotNull(findText(overlay.window!!.decorView, "相机权限申请说明"))
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        answer(activity, granted = true)
        assertEquals(listOf(true), results)
        assertFalse(overlay.isShowing)
    }

    @Test
    fun grantedPermissionAnswersAtOnceWithoutOverlay() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With RECORD_AUDIO granted beforehand, the callback receives true and ShadowDialog
        // records no dialog at all.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val results = ArrayList<Boolean>()
        RxPermissionUtils.requestPermission(activity, RxPermissionUtils.PermissionType.语音, { results.add(it) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(true), results)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun permanentDenialOffersTheSettingsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = ArrayList<Boolean>()
        RxPermissionUtils.requestPermission(activity, RxPermissionUtils.PermissionType.位置, { results.add(it) })
        // Answering before any idling means the denial arrives before the overlay's 300 ms has
        // elapsed.
        answer(activity, granted = false)
        assertEquals(listOf(false), results)

        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        val decor = confirm.window!!.decorView
        assertNotNull(findText(decor, RxPermissionUtils.PermissionType.位置.refuseMsg))
        // The confirm button leads to this app's details page in system settings, which is checked
        // through the next started intent.
        findText(decor, "确定")!!.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The overlay's delayed show is skipped once the denial has arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The settings confirm dialog is the only dialog ever shown.
        assertTrue(ShadowDialog.getShownDialogs().size == 1)
    }
}
