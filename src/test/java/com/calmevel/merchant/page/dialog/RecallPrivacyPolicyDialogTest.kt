/*
 * Runs without signing in; agreePrivacy gives consent first, so the withdrawal has something to
 * revoke. After the row click, the looper is idled so the dialog is up before its Q view is
 * clicked. It is idled again so the revocation and the page close have run before the checks.
 */
package com.calmevel.merchant.page.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.merchant.page.setting.AboutMeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** About → withdraw consent revokes it and closes the app's pages. */
@RunWith(RobolectricTestRunner::class)
class RecallPrivacyPolicyDialogTest {

    @Test
    fun withdrawingConsentRevokesItAndClosesThePages() {
        DeviceInfoUtils.agreePrivacy()
        val about = Robolectric.buildActivity(AboutMeActivity::class.java).setup().get()
        AccountTestSupport.clickRow(about.findViewById<RecyclerView>(R.id.A1), "撤回同意隐私政策")
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Q).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy())
        assertTrue(about.isFinishing)
    }
}
