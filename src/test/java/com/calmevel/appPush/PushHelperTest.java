/*
 * Checks that vendor push tokens reach the server once privacy consent is given, and that a token
 * refreshed by one vendor's service replaces only that vendor's entry. setUp starts the server,
 * empties its token table and binds the Honor service. Each test then records consent, runs the
 * post-consent init and polls the server's table through waitFor until the expected vendors
 * appear.
 */
package com.calmevel.appPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.calmevel.appPush.huawei.HuaWeiHmsMessageService;
import com.calmevel.common.utils.DeviceInfoUtils;
import com.calmevel.merchant.application.MainApplication;
import com.hihonor.push.framework.HonorPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.SandboxRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    /**
     * waitFor compares key sets for equality, so a missing vendor or any extra one keeps the loop
     * going until it times out.
     */
    private static final Set<String> VENDORS = new HashSet<>(Arrays.asList("youmeng", "oppo", "vivo", "huawei", "xiaomi", "honor"));

    @Before
    public void setUp() {
        StubServer.start();
        // The table lives in a static field, so tokens left by an earlier test would otherwise
        // satisfy the wait straight away.
        SandboxRoutes.PUSH_TOKENS.clear();
        // The Honor push service on the device answers the app's bind.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HonorPushService.class),
                Robolectric.buildService(HonorPushService.class).create().get().binder);
    }

    @Test
    public void afterConsentEveryVendorTokenReachesTheServer() {
        // Consent is recorded before the post-consent init is called, the order the test name
        // describes.
        DeviceInfoUtils.agreePrivacy();
        MainApplication.initAfterPrivacyAgreed();
        waitFor(() -> tokens().keySet().equals(VENDORS));
        // get() cannot return null here because the key set has just been checked to equal
        // VENDORS.
        for (String vendor : VENDORS) assertTrue(vendor, tokens().get(vendor).length() > 8);
    }

    @Test
    public void newTokenFromAVendorServiceReplacesItsCachedOne() {
        DeviceInfoUtils.agreePrivacy();
        MainApplication.initAfterPrivacyAgreed();
        waitFor(() -> tokens().keySet().equals(VENDORS));
        String oppo = tokens().get("oppo");
        // The service is built and driven directly, as if the vendor had issued a new token.
        Robolectric.buildService(HuaWeiHmsMessageService.class).create().get().onNewToken("huawei-new", null);
        waitFor(() -> "huawei-new".equals(tokens().get("huawei")));
        assertEquals(oppo, tokens().get("oppo"));
        // Six entries means the new Huawei token replaced the old one and was not added beside it.
        assertEquals(6, PushHelper.INSTANCE.getAllTokens().size());
    }

    private static Map<String, String> tokens() {
        // An empty map stands in before anything is posted, so callers never get null.
        return SandboxRoutes.PUSH_TOKENS.getOrDefault("", Collections.emptyMap());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 25000;
        // The condition is tested before the deadline, so a condition that turns true just at the
        // deadline still passes.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + tokens(), System.currentTimeMillis() < end);
            // Draining the main looper runs posted callbacks, and the short sleep gives background
            // threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
