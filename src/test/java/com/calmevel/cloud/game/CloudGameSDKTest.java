/*
 * Covers CloudGameSDK's entry points against CloudRoutes. It checks that launchByType builds the
 * game screen's config, that nothing launches when no cloud device is free, and that an ended
 * order stops play. It also checks that a rejected resolution switch reports failure. Finally, a
 * dialog and the loss of control, requested the way the routes pass them, act on the running game
 * screen. Launches go through CloudGameTestSupport, which waits for each asynchronous step on the
 * main looper.
 */
package com.calmevel.cloud.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.calmevel.cloud.game.bean.CloudGameConfigBean;
import com.calmevel.cloud.game.enums.LaunchTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CloudRoutes;

@RunWith(RobolectricTestRunner.class)
public class CloudGameSDKTest {

    @Test
    public void launchByTypeFetchesTheLicenceAndOpensTheGameScreen() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.hostAccount("d100");
        // Type "0" is a hosting launch for account d100, and the config is read back from the
        // started intent's "config" extra.
        CloudGameConfigBean config = (CloudGameConfigBean) CloudGameTestSupport.launchIntent(host, "d100", "0").getSerializableExtra("config");
        assertEquals(LaunchTypeEnum.云游戏托管, config.getLaunchType());
        assertEquals("d100", config.getUserId());
        // For a hosting launch the data id is expected to equal the user id.
        assertEquals(config.getUserId(), config.getDataId());
        assertEquals("user-token", config.getDdToken());
    }

    @Test
    public void noFreeCloudDeviceLaunchesNothing() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.hostAccount("d101");
        // freeDevices is a static field, so it is set back to 8 in finally to keep the zero from
        // leaking into later tests.
        CloudRoutes.freeDevices = 0;
        try {
            CloudGameSDK.launchByType(host, "d101", "0", "user-token");
            CloudGameTestSupport.waitFor("the toast", () -> "当前云设备不足，请稍后重试".equals(CloudGameTestSupport.toastText()));
            // A null next-started activity shows that launchByType opened no screen.
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            CloudRoutes.freeDevices = 8;
        }
    }

    @Test
    public void anEndedOrderStopsPlay() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.Order order = CloudRoutes.rentOrder("o100", "d102", 30);
        CloudGameActivity game = CloudGameTestSupport.play(host, "o100", "1").get();
        // Moving the order's end to the current time makes the server report it as ended on the
        // next check.
        order.endAt = System.currentTimeMillis();
        boolean[] played = {false};
        // The block is a Kotlin function returning Unit; it should run only for a live order, so
        // the flag must stay false.
        CloudGameSDK.INSTANCE.checkOrderStatus(() -> {
            played[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        CloudGameTestSupport.waitFor("the order dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.stringMessage), ((TextView) dialog.findViewById(R.id.idTag)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(played[0]);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aFailedResolutionSwitchIsReportedAsFailed() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.hostAccount("d103");
        CloudGameTestSupport.play(host, "d103", "0");
        Boolean[] result = {null};
        // "9" is an id the test expects the switch to reject, and only the succeed flag of the
        // callback is kept.
        CloudGameSDK.INSTANCE.switchResolution("9", (succeed, id, msg) -> result[0] = succeed);
        CloudGameTestSupport.waitFor("the switch result", () -> result[0] != null);
        assertEquals(false, result[0]);
    }

    @Test
    public void routeDrivenDialogAndControlLossActOnTheGameScreen() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.hostAccount("d104");
        CloudGameActivity game = CloudGameTestSupport.play(host, "d104", "0").get();
        // As /showCloudGameCommonDialog passes them: auto exit after 2 s runs the cancel route.
        CloudGameSDK.showCommonDialog("提示", "%s后结束", "继续", "退出(%s)", 2000L, 60000L, null,
                "qugame://game.com/toast?desc=已退出", null, null);
        // The looper clock moves 1.5 s into the 2 s auto-exit, so the cancel label's %s has
        // counted down to 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.idTag)).getText().toString().endsWith("后结束"));
        assertEquals("退出(1)", ((TextView) dialog.findViewById(R.id.cancelBtn)).getText().toString());
        // Another 2 s brings the total to 3.5 s, past the 2000 ms auto-exit, so the dialog closes
        // and the cancel route's toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertEquals("已退出", CloudGameTestSupport.toastText());

        // /lostCloudGameControl: the notice closes the game screen.
        CloudGameSDK.INSTANCE.lostCloudGameControl();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.stringTitle), ((TextView) lost.findViewById(R.id.idTag)).getText().toString());
        lost.findViewById(R.id.okBtn).performClick();
        assertTrue(game.isFinishing());
    }
}
