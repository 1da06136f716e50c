package com.calmevel.cloud.game

import android.os.Looper
import android.widget.TextView
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.CloudRoutes

@RunWith(RobolectricTestRunner::class)
class CloudGameSDKTest {

    @Test
    fun launchByTypeFetchesTheLicenceAndOpensTheGameScreen() {
        val host = CloudGameTestSupport.host()
        CloudRoutes.hostAccount("d100")
        val config = CloudGameTestSupport.launchIntent(host, "d100", "0").getSerializableExtra("config") as CloudGameConfigBean
        assertEquals(LaunchTypeEnum.云游戏托管, config.launchType)
        assertEquals("cgd100", config.userId)
        assertEquals(config.userId, config.dataId)
        assertEquals("user-token", config.ddToken)
    }

    @Test
    fun noFreeCloudDeviceLaunchesNothing() {
        val host = CloudGameTestSupport.host()
        CloudRoutes.hostAccount("d101")
        CloudRoutes.freeDevices = 0
        try {
            CloudGameSDK.launchByType(host, "d101", "0", "user-token")
            CloudGameTestSupport.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "当前云设备不足，请稍后重试" }
            assertNull(shadowOf(host).nextStartedActivity)
        } finally {
            CloudRoutes.freeDevices = 8
        }
    }

    @Test
    fun anEndedOrderStopsPlay() {
        val host = CloudGameTestSupport.host()
        val order = CloudRoutes.rentOrder("o100", "d102", 30)
        val game = CloudGameTestSupport.play(host, "o100", "1").get()
        order.endAt = System.currentTimeMillis()
        var played = false
        CloudGameSDK.checkOrderStatus { played = true }
        CloudGameTestSupport.waitFor("the order dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(game.getString(R.string.stringMessage), dialog.findViewById<TextView>(R.id.idTag).text.toString())
        dialog.findViewById<TextView>(R.id.okBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(played)
        assertTrue(game.isFinishing)
    }

    @Test
    fun aFailedResolutionSwitchIsReportedAsFailed() {
        val host = CloudGameTestSupport.host()
        CloudRoutes.hostAccount("d103")
        CloudGameTestSupport.play(host, "d103", "0")
        var result: Boolean? = null
        CloudGameSDK.switchResolution("9") { succeed, _, _ -> result = succeed }
        CloudGameTestSupport.waitFor("the switch result") { result != null }
        assertEquals(false, result)
    }
}
