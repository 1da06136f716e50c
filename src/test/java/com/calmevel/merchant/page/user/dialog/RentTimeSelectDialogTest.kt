/*
 * Shows the time-picker popup through XPopup with 9:30 preset. It checks that pressing OK hands
 * exactly that hour and minute to the callback and closes the popup.
 */
package com.calmevel.merchant.page.user.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RentTimeSelectDialogTest {

    @Test
    fun okHandsBackTheTimeTheWheelsShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: Pair<Int, Int>? = null
        val popup = RentTimeSelectDialog(activity, 9, 30) { hour, minute -> picked = hour to minute }
        XPopup.Builder(activity).asCustom(popup).show()
        // Draining the main looper runs the work queued by show() before the popup's views are
        // read; the click below gets the same treatment.
        ShadowLooper.idleMainLooper()
        assertEquals("添加时段", popup.title.text.toString())
        popup.okBtn.performClick()
        ShadowLooper.idleMainLooper()
        // The wheels are never turned, so the preset values must come back unchanged.
        assertEquals(9 to 30, picked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
