/*
 * Checks that denying the requested permissions ends a cloud game launch with a message and never
 * starts the game screen.
 */
package com.calmevel.cloud.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vallario.request.permission.RequestPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.CloudRoutes;

@RunWith(RobolectricTestRunner.class)
public class LaunchCloudGameTest {

    @Test
    public void aDeniedPermissionEndsTheLaunchWithAMessage() {
        // Without the granted permissions, launchIntent returns the permission screen's intent
        // rather than the game screen's.
        Activity host = CloudGameTestSupport.host(false);
        CloudRoutes.hostAccount("d400");
        Intent ask = CloudGameTestSupport.launchIntent(host, "d400", "0");
        RequestPermissionActivity permissions = Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        // Every requested permission is answered as denied, whatever the request contains.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        CloudGameTestSupport.waitFor("the message", () -> "未获得必要权限，无法启动云游戏".equals(ShadowToast.getTextOfLatestToast()));
        // Every intent still queued on the host is drained, and one without a component is
        // compared as null.
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            assertNotEquals(CloudGameActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }
}
