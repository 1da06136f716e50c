package com.calmevel.cloud.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.privilin.hmcp.HmcpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.CloudRoutes

@RunWith(RobolectricTestRunner::class)
class CloudGameActivityTest {

    @Test
    fun rentGameStreamsReportsItsInstanceAndEndsOnAnInvalidLogin() {
        val host = CloudGameTestSupport.host()
        CloudRoutes.rentOrder("o200", "d200", 30)
        val controller = CloudGameTestSupport.play(host, "o200", "1")
        val game = controller.get()
        assertEquals(View.GONE, game.findViewById<View>(R.id.idRoot).visibility)
        CloudGameTestSupport.waitFor("the reported instance") { CloudRoutes.ACCOUNTS["d200"]?.cid != null }
        assertEquals(HmcpManager.getInstance().cloudId, CloudRoutes.ACCOUNTS["d200"]!!.cid)

        game.onMessage("{\"type\":\"AUTHORIZATION_INVALID\",\"data\":\"\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("云游戏登录失败，请返回订单页重新启动", dialog.findViewById<TextView>(R.id.idTag).text.toString())
        dialog.findViewById<TextView>(R.id.okBtn).performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun aRentRelaunchResumesTheRunningInstance() {
        val host = CloudGameTestSupport.host()
        CloudRoutes.rentOrder("o201", "d201", 30)
        CloudGameTestSupport.play(host, "o201", "1").pause().stop().destroy()
        val first = HmcpManager.getInstance().cloudId
        val again = Robolectric.buildActivity(CloudGameActivity::class.java, CloudGameTestSupport.launchIntent(host, "o201", "1")).setup()
        CloudGameTestSupport.waitFor("the stream") { again.get().customView.parent != null }
        assertEquals(first, HmcpManager.getInstance().cloudId)
    }
}
