/*
 * Binds a new phone number through the bind-phone screen against the stub server, then reads bind
 * info back over HTTP to confirm the change. The stub server starts once for the class. A
 * server-side login is stored through UserInfoManager before the activity is built, so the
 * screen's requests carry its token. StartRoutes exposes the SMS code the stub generated for a
 * number, and the test types that code in as a user would.
 */
package com.calmevel.merchant.page.user

import android.view.View
import android.widget.EditText
import com.calmevel.merchant.R
import com.calmevel.merchant.login.LoginTestSupport
import com.calmevel.merchant.login.UserInfoManager
import com.google.gson.JsonParser
import com.vallario.widget.button.SwitchButton
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StartRoutes
import stubserver.StubServer

/** A signed-in account binds a phone with its SMS code; the agreement must be ticked first. */
@RunWith(RobolectricTestRunner::class)
class UserBindPhoneActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun aCodeBindsTheNewPhone() {
        UserInfoManager.updateUserInfo(LoginTestSupport.serverLogin())
        val activity = Robolectric.buildActivity(UserBindPhoneActivity::class.java).setup().get()
        val phone = LoginTestSupport.newPhone()
        activity.findViewById<EditText>(R.id.inputPhone).setText(phone)
        activity.findViewById<View>(R.id.getCodeBtn).performClick()
        // The code request goes out asynchronously, so the test polls until the stub has recorded
        // a code for this number.
        LoginTestSupport.waitFor("code sent") { StartRoutes.codeSentTo(phone) != null }
        activity.findViewById<EditText>(R.id.inputCode).setText(StartRoutes.codeSentTo(phone))
        activity.findViewById<View>(R.id.loginBtn).performClick()
        // With selectBtn still off, pressing loginBtn is expected to show tipsImage and keep the
        // screen open.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tipsImage).visibility)
        assertFalse(activity.isFinishing)

        activity.findViewById<SwitchButton>(R.id.selectBtn).setOn(true)
        activity.findViewById<View>(R.id.loginBtn).performClick()
        LoginTestSupport.waitFor("bound") { activity.isFinishing }
        // Reads bind info straight from the stub with the stored token, independent of anything
        // the screen shows.
        val info = OkHttpClient().newCall(Request.Builder().url(StubServer.url() + "/api/account/getBindInfo").header("token", UserInfoManager.token).build()).execute().body!!.string()
        // The middle digits are masked: for 13800001111 the expected value is 138, then ****, then
        // 1111, giving 138****1111.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), JsonParser.parseString(info).asJsonObject["data"].asJsonObject["phone"].asString)
    }
}
