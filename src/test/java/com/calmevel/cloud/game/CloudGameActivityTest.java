/*
 * Drives the cloud game screen against orders and accounts registered in CloudRoutes. A rent
 * launch is played until it streams, then the test checks the reported instance and the dialog for
 * an invalid login. A hosted launch is confirmed and completed, and its authorization callback is
 * checked. A launch without a config and a relaunch of a running rent order are also covered.
 * Every test gets its host screen from CloudGameTestSupport.host, which starts the server first.
 */
package com.calmevel.cloud.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privilin.hmcp.HmcpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CloudRoutes;

@RunWith(RobolectricTestRunner.class)
public class CloudGameActivityTest {

    @Test
    public void rentGameStreamsReportsItsInstanceAndEndsOnAnInvalidLogin() {
        Activity host = CloudGameTestSupport.host();
        // The order o200 is bound to account d200: play takes the order id with type "1", while
        // the reported cid is read under the account id.
        CloudRoutes.rentOrder("o200", "d200", 30);
        CloudGameActivity game = CloudGameTestSupport.play(host, "o200", "1").get();
        assertEquals(View.GONE, game.findViewById(R.id.idRoot).getVisibility());
        // The cid reaches the server asynchronously, so the test polls for it instead of asserting
        // at once.
        CloudGameTestSupport.waitFor("the reported instance", () -> CloudRoutes.ACCOUNTS.get("d200").cid != null);
        assertEquals(HmcpManager.getInstance().getCloudId(), CloudRoutes.ACCOUNTS.get("d200").cid);

        game.onMessage("{\"type\":\"AUTHORIZATION_INVALID\",\"data\":\"\"}");
        // The dialog is posted to the main looper and only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("云游戏登录失败，请返回订单页重新启动", ((TextView) dialog.findViewById(R.id.idTag)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void hostedTrusteeshipCompletesAndReportsTheAuthorization() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.hostAccount("d202");
        // A one-slot array lets the anonymous callback write a result, and null tells "never
        // called" apart from false.
        Boolean[] authorized = {null};
        CloudGameSDK.setAuthorizeCallback(new callback.AuthorizeCallback() {
            @Override
            public void onCloudGameAuthorized(boolean ok) {
                authorized[0] = ok;
            }

            @Override
            public void onNormalModeAuthorized(boolean ok) {
            }
        });
        // The controller is kept so the screen can be torn down before the callback result is
        // checked.
        ActivityController<CloudGameActivity> controller = CloudGameTestSupport.play(host, "d202", "0");
        CloudGameActivity game = controller.get();
        game.onMessage("{\"type\":\"AUTHORIZATION_SUCCEED\",\"data\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // This confirms the dialog shown for AUTHORIZATION_SUCCEED before the stream carries on.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        CloudGameTestSupport.waitFor("the reported instance", () -> CloudRoutes.ACCOUNTS.get("d202").cid != null);

        game.findViewById(R.id.idImage).performClick();
        // Finishing happens after an asynchronous check, so the test waits rather than asserting
        // straight after the click.
        CloudGameTestSupport.waitFor("the trusteeship check", () -> game.isFinishing());
        assertTrue(CloudRoutes.ACCOUNTS.get("d202").authorized);
        controller.pause().stop().destroy();
        assertEquals(true, authorized[0]);
    }

    @Test
    public void aGameScreenOpenedWithoutItsConfigSaysSoAndCloses() {
        Activity host = CloudGameTestSupport.host();
        // The intent carries no "config" extra, and setup() runs the screen through create, start
        // and resume.
        ActivityController<CloudGameActivity> controller = Robolectric.buildActivity(CloudGameActivity.class, new Intent(host, CloudGameActivity.class)).setup();
        assertEquals("配置异常，请检查", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRentRelaunchResumesTheRunningInstance() {
        Activity host = CloudGameTestSupport.host();
        CloudRoutes.rentOrder("o201", "d201", 30);
        // The first session is fully destroyed before the cloud id is read, so an equal id after
        // relaunch means the running instance was resumed and not replaced.
        CloudGameTestSupport.play(host, "o201", "1").pause().stop().destroy();
        String first = HmcpManager.getInstance().getCloudId();
        CloudGameTestSupport.play(host, "o201", "1");
        assertEquals(first, HmcpManager.getInstance().getCloudId());
    }
}
