/*
 * Covers binding an Alipay account. The first test requests an SMS code for a phone and types in
 * the code the stub server recorded for that phone, together with an account and a name. It
 * submits and expects the page to finish, the server to hold the account, and a new page to show
 * the saved account and name. The second test checks that a name made only of digits is refused
 * with a toast while the page stays open.
 */
package com.calmevel.merchant.page.user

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
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes

@RunWith(RobolectricTestRunner::class)
class BindAlipayActivityTest {

    @Test
    fun bindingWithTheSmsCodeIsSavedAndEchoed() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(BindAlipayActivity::class.java).setup().get()
        val phone = "13700001111"
        activity.findViewById<EditText>(R.id.N).setText(phone)
        activity.findViewById<View>(R.id.h2).performClick()
        // The code is sent asynchronously, so the test polls until the server has recorded one for
        // this phone and then types that same code.
        AccountTestSupport.waitFor("code sent") { StartRoutes.codeSentTo(phone) != null }
        activity.findViewById<EditText>(R.id.O).setText(StartRoutes.codeSentTo(phone))
        activity.findViewById<EditText>(R.id.L).setText("pay@example.com")
        activity.findViewById<EditText>(R.id.M).setText("王五")
        activity.findViewById<View>(R.id.h).performClick()
        // A finishing page signals a successful bind, after which the server's stored account is
        // read back.
        AccountTestSupport.waitFor("bound") { activity.isFinishing }
        assertEquals("pay@example.com", AccountTestSupport.get("/api/apply/getUserAlipay")["alipayAccount"].asString)

        val again = Robolectric.buildActivity(BindAlipayActivity::class.java).setup().get()
        // A fresh page loads the saved binding by itself, so the test waits for the account field
        // to fill before checking the name.
        AccountTestSupport.waitFor("echo") { again.findViewById<EditText>(R.id.L).text.toString() == "pay@example.com" }
        assertEquals("王五", again.findViewById<EditText>(R.id.M).text.toString())
    }

    @Test
    fun aNameOfDigitsIsRefused() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(BindAlipayActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.L).setText("pay@example.com")
        // Only the name is invalid here, so the toast shows that the name check alone stops the
        // submit.
        activity.findViewById<EditText>(R.id.M).setText("12345")
        activity.findViewById<View>(R.id.h).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请输入正确的姓名", AccountTestSupport.toastText())
        assertFalse(activity.isFinishing)
    }
}
