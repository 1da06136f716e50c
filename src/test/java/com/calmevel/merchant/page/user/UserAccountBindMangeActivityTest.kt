/*
 * Opens the account-binding screen for a signed-in user and compares its rows with the bind info
 * the stub server holds. It then checks where two rows lead. AccountTestSupport does the sign-in,
 * reads row texts, clicks rows by label, polls and reads the last toast. The expected phone comes
 * from the same getBindInfo endpoint, read through AccountTestSupport.get, so the screen and the
 * assertion see one account.
 */
package com.calmevel.merchant.page.user

import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.merchant.page.auth.UserAuthNameInputActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserAccountBindMangeActivityTest {

    @Test
    fun showsBindInfoAndRoutesToRealName() {
        val login = AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserAccountBindMangeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows arrive asynchronously, so the test polls until the user id shows before it reads
        // all row texts.
        AccountTestSupport.waitFor("bind info") { AccountTestSupport.texts(list).contains(login.userId) }
        val rows = AccountTestSupport.texts(list)
        assertTrue(rows.contains(AccountTestSupport.get("/api/account/getBindInfo")["phone"].asString))
        // A fresh account is expected to show both the unbound and the not-certified labels.
        assertTrue(rows.containsAll(listOf("未绑定", "未认证")))

        // no ID on file yet: the server routes to the audit with card photos
        AccountTestSupport.clickRow(list, "实名认证")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the intent queued, so nextStartedActivity below still finds it; polling with
        // nextStartedActivity itself would consume it.
        AccountTestSupport.waitFor("real-name page") { app.peekNextStartedActivity() != null }
        assertEquals(UserAuthNameInputActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun alipayNeedsRealNameFirst() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserAccountBindMangeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        AccountTestSupport.waitFor("bind info") { AccountTestSupport.texts(list).contains("支付宝") }
        AccountTestSupport.clickRow(list, "支付宝")
        // The refusal comes only as a toast; the next line checks that no activity was started
        // alongside it.
        AccountTestSupport.waitFor("adult check refused") { AccountTestSupport.toastText() == "请先完成实名认证" }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
