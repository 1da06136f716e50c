package com.calmevel.cloud.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.cloud.game.view.GameSettingPanelView
import com.calmevel.cloud.game.view.RenewalTipsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CloudRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CloudGameViewTest {

    @Test
    fun rentOverlayMatchesAResolutionOpensTheSettingsAndRenews() {
        val host = CloudGameTestSupport.host()
        val order = CloudRoutes.rentOrder("o300", "d300", 9)
        val game = CloudGameTestSupport.play(host, "o300", "1").get()
        // Eleven delay reports pick the best resolution, then the ball shows and opens the panel.
        repeat(14) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val panel = game.findViewById<GameSettingPanelView>(R.id.idIcon)
        assertTrue(panel.isShowing())
        assertEquals("1", CloudGameSDK.loadOptimalResolutionId())
        assertEquals("延迟：0ms", game.findViewById<TextView>(R.id.idTimer).text.toString())

        val grid = game.findViewById<RecyclerView>(R.id.idProgress)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", game.videoView.curResolution?.id)

        // Under ten minutes left the renewal tip offers 我要续租, which renews the order.
        val tips = game.findViewById<RenewalTipsView>(R.id.idBadge)
        assertEquals(View.VISIBLE, tips.visibility)
        val endAt = order.endAt
        tips.findViewById<TextView>(R.id.confirmBtn).performClick()
        CloudGameTestSupport.waitFor("the renewal") { order.endAt > endAt }
    }
}
