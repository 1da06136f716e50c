/*
 * Reaches the debug page the way a user does: sign in, mark the stored profile as a god user, open
 * settings, click the debug row, and build DebugActivity from the intent settings started.
 * Clicking the normal-mode trusteeship row must then make the cloud stub hold a trust config for a
 * fixed QQ account.
 */
package com.calmevel.merchant.page.debug

import androidx.recyclerview.widget.RecyclerView
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.calmevel.merchant.R
import com.calmevel.merchant.page.setting.SettingActivity
import org.robolectric.Shadows.shadowOf
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.CloudRoutes

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun normalModeTrusteeshipRowAsksForTheTrustConfig() {
        AccountTestSupport.signIn()
        // a god user (the profile the Flutter side keeps) gets the debug rows in the settings
        MMKVHelper.getStore().userInfoBean = "{\"isGod\":true}"
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AccountTestSupport.clickRow(settings.findViewById(R.id.A1), "功能调试")
        val activity = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        AccountTestSupport.clickRow(activity.findViewById<RecyclerView>(R.id.A1), "普通模式托管")
        // The config request completes asynchronously, so the test polls the stub's account map
        // for that key.
        AccountTestSupport.waitFor("trust config of the fixed QQ") { CloudRoutes.ACCOUNTS.containsKey("qq123456789") }
    }
}
