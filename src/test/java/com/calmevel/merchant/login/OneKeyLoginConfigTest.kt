package com.calmevel.merchant.login

import android.telephony.TelephonyManager
import android.view.View
import com.calmevel.merchant.R
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** One-key login through the carrier SDK stand-in and the server's integrated login. */
@RunWith(RobolectricTestRunner::class)
// A fresh app process: the carrier SDK and the one-key config are kept for the process, so this class gets a sandbox of its own
// (instrumenting this package makes Robolectric's sandbox key differ from the other tests').
@Config(instrumentedPackages = ["com.mobile.auth"])
class OneKeyLoginConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theSimsNumberLogsInWithOneKey() {
        simWithANumber()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.otherLoginBtn).visibility)

        val auth = Robolectric.buildActivity(LoginAuthActivity::class.java, carrierPage(login)).setup().get()
        auth.findViewById<View>(android.R.id.button1).performClick()
        LoginTestSupport.waitFor("one-key login") { UserInfoManager.isLoggedIn() && auth.isFinishing && login.isFinishing }
        assertTrue(UserInfoManager.token.isNotEmpty())
    }

    @Test
    fun backingOutOfTheCarrierPageEndsTheAttempt() {
        simWithANumber()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        val page = carrierPage(login)
        val loading = ShadowDialog.getLatestDialog()
        Robolectric.buildActivity(LoginAuthActivity::class.java, page).setup().get().onBackPressed()
        LoginTestSupport.waitFor("the failed attempt") { AccountTestSupport.toastText() == "号码一键登录失败" }
        assertFalse(loading.isShowing)
        assertFalse(UserInfoManager.isLoggedIn())
    }

    /** A SIM with a line number the app may read, and the consent given. */
    private fun simWithANumber() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(LoginTestSupport.newPhone())
        LoginTestSupport.agree()
    }

    /** Clicks the one-key button and returns the carrier page it starts. */
    private fun carrierPage(login: UserLoginActivity): android.content.Intent {
        login.findViewById<View>(R.id.otherLoginBtn).performClick()
        var page: android.content.Intent? = null
        LoginTestSupport.waitFor("carrier page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { page = it }?.component?.className == LoginAuthActivity::class.java.name }
        return page!!
    }

    @Test
    fun withoutASimNumberOneKeyLoginIsNotOffered() {
        LoginTestSupport.agree()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        assertEquals(View.GONE, login.findViewById<View>(R.id.otherLoginBtn).visibility)
    }
}
