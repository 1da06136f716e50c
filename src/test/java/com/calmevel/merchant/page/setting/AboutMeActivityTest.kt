/*
 * Signs in, agrees to privacy and opens the About page. It checks that the filing number view
 * turns visible with the publishNumber from the server's system config. It also checks that
 * withdrawing consent through the row and the dialog revokes it and finishes the page.
 */
package com.calmevel.merchant.page.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutMeActivityTest {

    @Test
    fun showsTheFilingNumberAndRecallRevokesConsent() {
        AccountTestSupport.signIn()
        DeviceInfoUtils.agreePrivacy()
        val activity = Robolectric.buildActivity(AboutMeActivity::class.java).setup().get()
        val number = activity.findViewById<TextView>(R.id.w1)
        // The number arrives from a request, so the test waits for the view to become visible
        // before comparing its text with a fresh read of the same config.
        AccountTestSupport.waitFor("system config") { number.visibility == View.VISIBLE }
        assertEquals(AccountTestSupport.get("/api/sys/getSysConfig")["publishNumber"].asString, number.text.toString())

        AccountTestSupport.clickRow(activity.findViewById<RecyclerView>(R.id.A1), "撤回同意隐私政策")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Q).performClick()
        // Idling lets the confirmation's work run before consent and finishing are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy())
        assertTrue(activity.isFinishing)
    }
}
