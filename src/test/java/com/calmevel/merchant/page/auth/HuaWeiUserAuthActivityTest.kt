/*
 * Tests the identity check screen using an account freshly signed in by AccountTestSupport. A name
 * and a generated ID number with a valid check character are typed and submitted. The outcome is
 * read from the toast, from the activity finishing, and from what the server stores. A second
 * visit must prefill both fields from the stored record, and a number whose last character is
 * changed must be refused.
 */
package com.calmevel.merchant.page.auth

import android.view.View
import android.widget.EditText
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HuaWeiUserAuthActivityTest {

    @Test
    fun aMatchingNameAndNumberPassAndAreKept() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(HuaWeiUserAuthActivity::class.java).setup().get()
        val id = AccountTestSupport.idNumber("19900307")
        activity.findViewById<EditText>(R.id.P).setText("张三")
        activity.findViewById<EditText>(R.id.K).setText(id)
        activity.findViewById<View>(R.id.r2).performClick()
        // The activity finishing is the sign that the check passed.
        AccountTestSupport.waitFor("verified") { activity.isFinishing }
        assertEquals("认证成功", AccountTestSupport.toastText())
        // Reads the record back from the server with the account's token. The stored idcard must
        // equal the typed number.
        assertEquals(id, AccountTestSupport.get("/api/team/user/getUserIdcard?type=1")["idcard"].asString)

        // the next visit is prefilled from the record
        val again = Robolectric.buildActivity(HuaWeiUserAuthActivity::class.java).setup().get()
        // The prefill arrives from a server request, so the test waits for it instead of reading
        // at once.
        AccountTestSupport.waitFor("prefill") { again.findViewById<EditText>(R.id.K).text.toString() == id }
        assertEquals("张三", again.findViewById<EditText>(R.id.P).text.toString())
    }

    @Test
    fun aBadNumberIsRefused() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(HuaWeiUserAuthActivity::class.java).setup().get()
        val id = AccountTestSupport.idNumber("19900307")
        activity.findViewById<EditText>(R.id.P).setText("张三")
        // Only the check character changes: 0 becomes 1, and anything else, X included, becomes 0.
        // Each base has exactly one valid check character, so the result always fails the check.
        activity.findViewById<EditText>(R.id.K).setText(id.dropLast(1) + if (id.last() == '0') '1' else '0')
        activity.findViewById<View>(R.id.r2).performClick()
        AccountTestSupport.waitFor("refused") { AccountTestSupport.toastText() == "认证失败 请检查姓名和身份证是否匹配" }
        // A refused check keeps the screen open.
        assertFalse(activity.isFinishing)
    }
}
