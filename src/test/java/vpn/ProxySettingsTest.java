/*
 * Drives ProxySettings' VPN and proxy entry points under Robolectric against the sandbox relay
 * that SandboxRoutes provides, and checks one ByteBufferUtil helper. The VPN tests follow the
 * start path by hand: startVpn launches VpnOperateActivity, grant answers that screen's system
 * request, the screen starts VpnProxyService, and the test creates and starts that service.
 * Results arrive asynchronously through vpnCallback into events, so waitFor polls while running
 * main-looper tasks. VpnDevice and SandboxRoutes are read through static fields, so their state
 * can outlive a single test.
 */
package vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.proxy.activity.VpnOperateActivity;
import com.game.proxy.bean.TransportDataBean;
import com.game.proxy.service.PacketQueues;
import com.game.proxy.service.VpnProxyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import callback.DialogCallbackBase;
import callback.ProxyStartCallbackBase;
import proxyutil.ByteBufferUtil;
import stubserver.SandboxRoutes;
import vpnstub.VpnDevice;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingsTest {
    /**
     * JUnit 4 builds a new test instance per test method, so each test starts with an empty list
     * that records only its own callbacks, in order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Maps each callback hook to one word, so a test can assert the exact sequence, such as start
     * then success with no failed or cancel.
     */
    private final DialogCallbackBase vpnCallback = new DialogCallbackBase() {
        @Override public void onStart() { events.add("start"); }
        @Override public void onFailed() { events.add("failed"); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onCancel() { events.add("cancel"); }
    };

    @Test
    public void startVpnRunsThroughTheRelayAndStopVpnEndsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProxySettings.setPackages(Arrays.asList("com.tencent.tmgp.game", ""));
        ProxySettings.setAllowAddresses(new String[] {"10.0.0.5"});
        ProxySettings.startVpn(activity, SandboxRoutes.relayAddress(), 7L, 8L, "tok", vpnCallback);

        // The permission screen asks for the VPN, then starts the service.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities instead of running them, so the test builds the
        // permission screen itself from the recorded intent.
        assertEquals(VpnOperateActivity.class.getName(), next.getComponent().getClassName());
        VpnOperateActivity screen = Robolectric.buildActivity(VpnOperateActivity.class, next).setup().get();
        grant(screen);
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(VpnProxyService.class.getName(), service.getComponent().getClassName());
        // The service is also only recorded, not run; startCommand(0, 1) delivers onStartCommand
        // with flags 0 and start id 1.
        ServiceController<VpnProxyService> controller = Robolectric.buildService(VpnProxyService.class, service).create().startCommand(0, 1);

        waitFor(() -> events.contains("success"));
        assertEquals(Arrays.asList("start", "success"), events);
        assertTrue(ProxySettings.isVpnRunning());
        assertEquals(Arrays.asList("com.tencent.tmgp.game"), VpnDevice.applications);
        assertEquals(Arrays.asList("10.0.0.5/32"), VpnDevice.routes);
        // Takes the newest hello, because the static list can still hold hellos from earlier
        // tests.
        TransportDataBean hello = SandboxRoutes.RELAY_HELLOS.get(SandboxRoutes.RELAY_HELLOS.size() - 1);
        assertEquals(8L, hello.getToUserId());
        assertEquals("vpn", hello.getType());

        // A packet from the relay is written back to the device.
        SandboxRoutes.relaySend(new byte[] {0x45, 0, 0, 20});
        waitFor(() -> VpnDevice.current.length() >= 4);

        // isVpnRunning is checked only after both stopVpn and the service's destruction.
        ProxySettings.stopVpn(activity);
        controller.destroy();
        assertFalse(ProxySettings.isVpnRunning());
    }

    @Test
    public void refusedRelayReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Same flow with an empty token, which this test expects the relay to refuse, so the
        // events must be start then failed.
        ProxySettings.startVpn(activity, SandboxRoutes.relayAddress(), 7L, 8L, "", vpnCallback);
        Intent next = shadowOf(activity).getNextStartedActivity();
        VpnOperateActivity screen = Robolectric.buildActivity(VpnOperateActivity.class, next).setup().get();
        grant(screen);
        Robolectric.buildService(VpnProxyService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        // Waits for any second event rather than a given word, so the equality below reports what
        // actually arrived.
        waitFor(() -> events.size() == 2);
        assertEquals(Arrays.asList("start", "failed"), events);
        assertFalse(ProxySettings.isVpnRunning());
    }

    @Test
    public void startProxyAndStopProxyReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> proxyEvents = new ArrayList<>();
        // No permission screen or service is involved here; the callback alone reports the
        // outcome.
        ProxySettings.startProxy(activity, SandboxRoutes.relayAddress(), 7L, "tok", new ProxyStartCallbackBase() {
            @Override public void onSuccess() { proxyEvents.add("success"); }
            @Override public void onFailure() { proxyEvents.add("failure"); }
        });
        waitFor(() -> !proxyEvents.isEmpty());
        assertEquals(Arrays.asList("success"), proxyEvents);
        assertTrue(ProxySettings.isProxyRunning());
        // There is no wait after stopProxy, so the flag must already be cleared when stopProxy
        // returns.
        ProxySettings.stopProxy(activity);
        assertFalse(ProxySettings.isProxyRunning());
    }

    @Test
    public void readBytesCopiesExactlyTheReadCount() {
        java.nio.ByteBuffer buffer = ByteBufferUtil.allocateBuffer();
        buffer.put(new byte[] {1, 2, 3});
        // The position is 3 after put and the buffer is not flipped; only the returned array's
        // length is checked.
        assertEquals(3, ByteBufferUtil.INSTANCE.readBytes(buffer, 3).length);
    }

    /** The user accepts the system's VPN dialog. */
    private static void grant(VpnOperateActivity screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // If the screen recorded no request for a result, nothing is answered.
        if (ask != null) shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
    }

    /**
     * Polls for up to 10 seconds. Each round first fails with "timed out" once the deadline has
     * passed, then runs the tasks queued on the main looper, where callbacks are delivered, and
     * sleeps 20 ms so that background threads can progress. A condition that is already true
     * returns at once.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so waitFor and its callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
