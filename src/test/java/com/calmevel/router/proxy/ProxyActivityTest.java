/*
 * Checks the proxied route path in two steps. RouterManage.executeRouterByProxy only starts
 * ProxyActivity, with the route in its "router" extra. Creating ProxyActivity from that intent
 * then runs the route and finishes. The toast route is used because its effect, a toast with the
 * desc query value, can be read back through toastText.
 */
package com.calmevel.router.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calmevel.router.RouterManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    @Test
    public void proxiedRouteRunsThroughTheTrampolineOnce() {
        Application app = RuntimeEnvironment.getApplication();
        RouterManage.executeRouterByProxy(app, "qugame://game.com/toast?desc=hello");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), started.getComponent().getClassName());
        // The route reaches the trampoline with isProxyRouter=true appended to its existing query.
        assertEquals("qugame://game.com/toast?desc=hello&isProxyRouter=true", started.getStringExtra("router"));

        ActivityController<ProxyActivity> controller = Robolectric.buildActivity(ProxyActivity.class, started).create();
        // Runs anything ProxyActivity posted to the main thread during onCreate before the checks
        // below.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        assertEquals("hello", toastText());
        // the route runs here, not through another trampoline
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The text of the latest toast (ToastUtils shows its own text view). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast without a custom view keeps its text in the shadow. One with a custom view holds
        // it in the android.R.id.message TextView, and null comes back when that view is absent.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
