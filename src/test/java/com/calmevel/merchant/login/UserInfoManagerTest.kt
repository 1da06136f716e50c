/*
 * Follows one session through UserInfoManager. A login made on the StubServer by LoginTestSupport
 * is stored, then answered by isLoggedIn, token and userId. It is read back from AppKVSpace as a
 * restart would read it, and finally cleared by logout.
 */
package com.calmevel.merchant.login

import com.calmevel.common.utils.AppKVSpace
import com.calmevel.merchant.bean.LoginBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The session from the server's login is stored, answered, kept over a restart and cleared by logout. */
@RunWith(RobolectricTestRunner::class)
class UserInfoManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun theLoginIsStoredKeptAndClearedOnLogout() {
        // The test needs to start with no session, so that isLoggedIn turning true can only come
        // from this login.
        assertFalse(UserInfoManager.isLoggedIn())
        val bean = LoginTestSupport.serverLogin()
        UserInfoManager.updateUserInfo(bean)
        assertTrue(UserInfoManager.isLoggedIn())
        assertEquals(bean.token, UserInfoManager.token)
        assertEquals(bean.userId, UserInfoManager.userId)
        // A later start reads the same store.
        assertEquals(bean.token, Gson().fromJson(AppKVSpace().userLoginInfo, LoginBean::class.java).token)

        UserInfoManager.logout()
        // Runs the work logout posted to the main looper before the cleared state is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(UserInfoManager.isLoggedIn())
        // A cleared token reads as an empty string, not null.
        assertEquals("", UserInfoManager.token)
        assertNull(UserInfoManager.loginLiveData.value)
    }
}
