/*
 * Walks the code login of UserLoginActivity end to end. A fresh phone number from LoginTestSupport
 * is typed and the code button asks the StubServer to send a code. The test reads that code back
 * with StartRoutes.codeSentTo and types it in. Every wait goes through LoginTestSupport.waitFor,
 * which idles the main looper so network answers get handled.
 */
package com.calmevel.merchant.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.vallario.widget.button.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes
import stubserver.StubServer

/** The SMS code login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserLoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    /**
     * Runs before every test, so both start with the privacy consent stored.
     */
    @Before
    fun consent() = LoginTestSupport.agree()

    @Test
    fun aSentCodeLogsInAfterTheAgreementSheet() {
        val activity = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        // A back press on the login page must not finish it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        val phone = LoginTestSupport.newPhone()
        activity.findViewById<EditText>(R.id.inputPhone).setText(phone)
        activity.findViewById<View>(R.id.getCodeBtn).performClick()
        // Waits first for the server to hold a code, then for the countdown suffix on the button,
        // which shows the app has handled the send reply.
        LoginTestSupport.waitFor("code sent") { StartRoutes.codeSentTo(phone) != null }
        LoginTestSupport.waitFor("countdown") { activity.findViewById<TextView>(R.id.getCodeBtn).text.endsWith("s后再获取") }

        // The code typed is the one the server recorded for this phone.
        activity.findViewById<EditText>(R.id.inputCode).setText(StartRoutes.codeSentTo(phone))
        activity.findViewById<View>(R.id.loginBtn).performClick()
        // The switch is still off, so the login click brings up a dialog. The test clicks a view
        // in it and then expects the login to finish with the switch on.
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.O1).performClick()
        LoginTestSupport.waitFor("login") { activity.isFinishing }
        assertTrue(UserInfoManager.isLoggedIn())
        assertTrue(activity.findViewById<SwitchButton>(R.id.selectBtn).isOn())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val activity = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        val phone = LoginTestSupport.newPhone()
        activity.findViewById<EditText>(R.id.inputPhone).setText(phone)
        activity.findViewById<View>(R.id.getCodeBtn).performClick()
        LoginTestSupport.waitFor("code sent") { StartRoutes.codeSentTo(phone) != null }
        // The app's own answer first (its "发送成功" toast, then the countdown), so it can't land after the refusal.
        LoginTestSupport.waitFor("countdown") { activity.findViewById<TextView>(R.id.getCodeBtn).text.endsWith("s后再获取") }
        // The first test reached login only through a dialog. Here the switch is set on before the
        // click.
        activity.findViewById<SwitchButton>(R.id.selectBtn).setOn(true)
        // Picks whichever of two codes differs from the one sent, so the typed code is always
        // wrong.
        activity.findViewById<EditText>(R.id.inputCode).setText(if (StartRoutes.codeSentTo(phone) == "000000") "111111" else "000000")
        activity.findViewById<View>(R.id.loginBtn).performClick()
        // The refusal is read from the latest toast and must be the server's text.
        LoginTestSupport.waitFor("refusal") { AccountTestSupport.toastText() == "验证码错误" }
        assertFalse(UserInfoManager.isLoggedIn())
        assertFalse(activity.isFinishing)
    }
}
