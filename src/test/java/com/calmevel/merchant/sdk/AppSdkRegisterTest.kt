package com.calmevel.merchant.sdk

import com.calmevel.merchant.flutter.activity.MainFlutterActivity
import com.calmevel.merchant.login.LoginTestSupport
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StartRoutes
import stubserver.StubServer

/** The main screen registers the device (an anonymous session) once consent is given. */
@RunWith(RobolectricTestRunner::class)
// A fresh app process: the register queue is kept for the process, so this class gets a sandbox of its own
// (instrumenting this package makes Robolectric's sandbox key differ from the other tests').
@Config(instrumentedPackages = ["task"])
class AppSdkRegisterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theDeviceRegistersAtStart() {
        LoginTestSupport.agree()
        Robolectric.buildActivity(MainFlutterActivity::class.java).setup()
        LoginTestSupport.waitFor("registered") { MMKVHelper.getStore().deviceId.isNotEmpty() }
        assertTrue(StartRoutes.registered(UserInfoManager.deviceUuid))
        // Only the ciphertext is sent, not its key or the plain device details.
        assertEquals(setOf("e"), StartRoutes.registerBody(UserInfoManager.deviceUuid).keySet())
        assertFalse(UserInfoManager.isLoggedIn())
    }
}
