/*
 * Checks the settings page for a signed-in normal account. The list shows the standard rows and no
 * developer row. Confirming the logout prompt signs the user out and closes the page. Confirming
 * the clear-cache row empties the cache directory and leaves the list with one cache row.
 */
package com.calmevel.merchant.page.setting

import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.login.UserInfoManager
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
class SettingActivityTest {

    @Test
    fun rowsShowAndLogoutConfirmSignsOut() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.A1)
        AccountTestSupport.clickRow(list, "账号信息")
        val rows = AccountTestSupport.texts(list)
        assertTrue(rows.containsAll(listOf("账号安全", "消息通知", "清除缓存", "第三方信息共享清单")))
        // a normal account gets no developer rows
        assertFalse(rows.contains("开发者选项"))

        // The l1 view is clicked, and the test idles so a dialog is showing before it is
        // confirmed.
        activity.findViewById<android.view.View>(R.id.l1).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the confirming "确定" sits in the dialog's cancel slot
        dialog.findViewById<android.view.View>(com.calmevel.common.R.id.a).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(UserInfoManager.isLoggedIn())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheDirectory() {
        AccountTestSupport.signIn()
        // A 4096-byte file is put in the app cache before the page opens, giving the clear
        // something deletable that the test can check.
        val junk = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.A1)
        AccountTestSupport.clickRow(list, "清除缓存")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.calmevel.common.R.id.a).performClick()
        // Clearing reports through a toast, so the test polls for it before checking the file.
        AccountTestSupport.waitFor("cache cleared") { AccountTestSupport.toastText() == "清理缓存成功" }
        assertFalse(junk.exists())
        // Exactly one cache row must remain, so the list has not duplicated that row after
        // clearing.
        assertEquals(1, AccountTestSupport.rows(list).count { it == "清除缓存" })
    }
}
