/*
 * Runs the /normalModeCloudTrusteeship route and checks that the resulting game screen config
 * carries the route's qq and gameType along with parameters from a system property.
 */
package com.calmevel.cloud.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.calmevel.cloud.game.bean.CloudGameConfigBean;
import com.calmevel.router.RouterManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The /normalModeCloudTrusteeship route launches hosting with the native module's QQ parameters. */
@RunWith(RobolectricTestRunner.class)
public class TrusteeshipRouteTest {

    @Test
    public void theRouteLaunchesHostingWithTheQqAndItsParameters() {
        Activity host = CloudGameTestSupport.host();
        // The JSON in this property is what the test expects back as the config's business map.
        System.setProperty("cloudgame.qqParam", "{\"scene\":\"trust\"}");
        // The query supplies qq=10086 and gameType=2, which are read back as the config's qq and
        // game type.
        RouterManage.executeRouter(host, "qugame://game.com/normalModeCloudTrusteeship?qq=10086&gameType=2&mm=pwd");
        Intent[] next = new Intent[1];
        CloudGameTestSupport.waitFor("the game screen", () -> (next[0] = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()) != null);
        CloudGameConfigBean config = (CloudGameConfigBean) next[0].getSerializableExtra("config");
        assertEquals("10086", config.getQq());
        assertEquals(2, (int) config.getGameType());
        assertEquals("trust", ((Map<?, ?>) config.getBusiness()).get("scene"));
    }
}
