package com.calmevel.merchant.network

import android.view.View
import android.widget.EditText
import com.calmevel.merchant.R
import com.calmevel.merchant.login.LoginTestSupport
import com.calmevel.merchant.login.UserLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StartRoutes
import stubserver.StubServer

/**
 * With the maintenance switch on in the config JSON, the first request's fetch of the switch
 * closes the service: no request reaches the server and the status goes to the main screen. The
 * switch is kept for the process, so this class runs in its own sandbox (a process of its own):
 * instrumenting this package makes Robolectric's sandbox key differ from the other tests'.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calmevel.merchant.network"])
class ApiServiceStatusTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
            StartRoutes.MAINTENANCE.putAll(mapOf("open" to "1", "ratio" to "100", "title" to "维护公告", "route" to ""))
        }
    }

    @Test
    fun theMaintenanceSwitchKeepsRequestsOffTheServer() {
        LoginTestSupport.agree()
        val activity = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        val phone = LoginTestSupport.newPhone()
        activity.findViewById<EditText>(R.id.inputPhone).setText(phone)
        activity.findViewById<View>(R.id.getCodeBtn).performClick()
        LoginTestSupport.waitFor("maintenance status") { ApiServiceStatus.statusLiveData.value != null }
        assertEquals("维护公告", ApiServiceStatus.statusLiveData.value!!.title)
        assertNull(StartRoutes.codeSentTo(phone))
    }
}
