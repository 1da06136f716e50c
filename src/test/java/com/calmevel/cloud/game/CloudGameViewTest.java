/*
 * Plays a rent order and checks the screen's overlay. Delay reports pick the best resolution and
 * show the settings panel, a tap in the resolution grid switches the stream, and the renewal tip
 * extends the order. Looper time is advanced step by step so the timed reports and checks can run.
 */
package com.calmevel.cloud.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevel.cloud.game.view.GameSettingPanelView;
import com.calmevel.cloud.game.view.RenewalTipsView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.CloudRoutes;

@RunWith(RobolectricTestRunner.class)
public class CloudGameViewTest {

    @Test
    public void rentOverlayMatchesAResolutionOpensTheSettingsAndRenews() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.Order order = CloudRoutes.rentOrder("o300", "d300", 9);
        CloudGameActivity game = CloudGameTestSupport.play(host, "o300", "1").get();
        // Eleven delay reports pick the best resolution, then the ball shows and opens the panel.
        for (int i = 0; i < 14; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GameSettingPanelView panel = game.findViewById(R.id.idIcon);
        assertTrue(panel.isShowing());
        assertEquals("1", CloudGameSDK.INSTANCE.loadOptimalResolutionId());
        assertTrue(((TextView) game.findViewById(R.id.idTimer)).getText().toString().matches("延迟：\\d+ms"));

        RecyclerView grid = game.findViewById(R.id.idProgress);
        // Measuring and laying out the grid at 1000 by 1000 creates its view holders so a position
        // can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The item at adapter position 2 is the third one, which is expected to carry resolution
        // id "3".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", game.videoView.getCurResolution().getId());

        // Under ten minutes left the renewal tip offers 我要续租, which renews the order.
        RenewalTipsView tips = game.findViewById(R.id.idBadge);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // endAt is saved before the click, so any renewal on the server shows up as a later end
        // time.
        long endAt = order.endAt;
        tips.findViewById(R.id.confirmBtn).performClick();
        CloudGameTestSupport.waitFor("the renewal", () -> order.endAt > endAt);
    }
}
