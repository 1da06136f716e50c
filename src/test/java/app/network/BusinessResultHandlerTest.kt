/*
 * Runs a whole bind-phone flow against StubServer under Robolectric: a logged-in user enters a
 * phone number and its code, then StartRoutes drops all server sessions, and pressing login must
 * end on UserLoginActivity with the stored token empty.
 */
package app.network

import android.view.View
import android.widget.EditText
import com.calmevel.merchant.R
import com.calmevel.merchant.login.LoginTestSupport
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.login.UserLoginActivity
import com.calmevel.merchant.page.user.UserBindPhoneActivity
import com.vallario.widget.button.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StartRoutes
import stubserver.StubServer

/** A token the server no longer knows (business result 30003) logs out and opens the login page. */
@RunWith(RobolectricTestRunner::class)
class BusinessResultHandlerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // The server is started once for the class, before any test runs.
            StubServer.start()
        }
    }

    @Test
    fun aRefusedTokenLogsOutAndOpensLogin() {
        LoginTestSupport.agree()
        // The page must start with a logged-in user whose token the server still knows at this
        // point.
        UserInfoManager.updateUserInfo(LoginTestSupport.serverLogin())
        val activity = Robolectric.buildActivity(UserBindPhoneActivity::class.java).setup().get()
        val phone = LoginTestSupport.newPhone()
        activity.findViewById<EditText>(R.id.inputPhone).setText(phone)
        activity.findViewById<View>(R.id.getCodeBtn).performClick()
        // The test waits until StartRoutes holds a code for this phone, then types that code.
        LoginTestSupport.waitFor("code sent") { StartRoutes.codeSentTo(phone) != null }
        activity.findViewById<EditText>(R.id.inputCode).setText(StartRoutes.codeSentTo(phone))
        activity.findViewById<SwitchButton>(R.id.selectBtn).setOn(true)

        // Sessions are dropped only after the code is sent, so the login request is the one that
        // meets the unknown token.
        StartRoutes.dropSessions()
        activity.findViewById<View>(R.id.loginBtn).performClick()
        var next: android.content.Intent? = null
        // The intent is captured inside the wait because nextStartedActivity removes it from the
        // shadow's queue when it is read.
        LoginTestSupport.waitFor("login page") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(UserLoginActivity::class.java.name, next!!.component!!.className)
        // The logout shows as an empty stored token.
        assertTrue(UserInfoManager.token.isEmpty())
    }
}
