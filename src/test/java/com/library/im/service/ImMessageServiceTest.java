/*
 * Runs the IM path end to end against the sandbox server. A signed-in user gets the sandbox IM
 * address, ImBootstrap.startIm asks for ImMessageService, and the test starts that service itself
 * from the recorded intent, since Robolectric only records service starts. Once the sandbox lists
 * the user as connected, SandboxRoutes.sendIm pushes an operation to that user. The test then
 * waits for its effect in the app: either a started activity or a method call sent to a Flutter
 * page. A guest user id of -1 must start no service.
 */
package com.library.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calmevel.common.utils.DeviceInfoUtils;
import com.calmevel.merchant.application.MainApplication;
import com.calmevel.merchant.bean.LoginBean;
import com.calmevel.merchant.flutter.activity.MainFlutterActivity;
import com.calmevel.merchant.login.UserInfoManager;
import com.calmevel.merchant.page.AccountTestSupport;
import com.calmevel.merchant.sdk.ImBootstrap;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import stubserver.SandboxRoutes;

@RunWith(RobolectricTestRunner.class)
public class ImMessageServiceTest {

    @Test
    public void routeMessageFromTheServerRunsInTheApp() throws Exception {
        // Privacy agreement comes first, then the post-agreement initialization.
        DeviceInfoUtils.agreePrivacy();
        MainApplication.initAfterPrivacyAgreed();
        // The login answer with the IM address the server gives its sessions.
        LoginBean login = AccountTestSupport.INSTANCE.signIn();
        login.setImServerAddress(SandboxRoutes.imAddress());
        UserInfoManager.INSTANCE.updateUserInfo(login, true);
        // The sandbox keys its connections by this numeric user id.
        long userId = Long.parseLong(login.getUserId());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ImBootstrap.Companion.startIm(activity, login);
        // Only an intent whose component is ImMessageService is taken; any other started service
        // is skipped.
        Intent start = waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedService();
            return next != null && next.getComponent() != null && ImMessageService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // Robolectric does not run the service by itself, so it is created here and given start id
        // 1 with no flags, using the intent startIm sent.
        ServiceController<ImMessageService> service = Robolectric.buildService(ImMessageService.class, start).create().startCommand(0, 1);
        // sendIm below addresses a connected user, so the test first waits until the sandbox lists
        // this user id.
        waitFor(() -> SandboxRoutes.IM_USERS.containsKey(userId) ? true : null);

        // Operation 23 carries an app route: here the sandbox's kill-game route.
        assertTrue(SandboxRoutes.sendIm(userId, 23, "{\"androidRoute\":\"qugame://game.com/sandBoxLoginOutGame?packageName=com.game.one\"}"));
        // The route turns into an activity start on the multi-app action. Its JSON extra names the
        // kill action and the package taken from the route's query.
        Intent kill = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("com.calmevel.multilauncher.action.multiApp", kill.getAction());
        JSONObject data = new JSONObject(kill.getStringExtra("extra_data"));
        assertEquals("action_kill", data.getString("action"));
        assertEquals("com.game.one", data.getString("targetPackageName"));
        service.destroy();
    }

    @Test
    public void accountStateFromTheServerReachesFlutter() throws Exception {
        DeviceInfoUtils.agreePrivacy();
        LoginBean login = AccountTestSupport.INSTANCE.signIn();
        login.setImServerAddress(SandboxRoutes.imAddress());
        UserInfoManager.INSTANCE.updateUserInfo(login, true);
        long userId = Long.parseLong(login.getUserId());
        // A page closed before and a page back from the background each take the message once at most.
        MainFlutterActivity closed = Robolectric.buildActivity(MainFlutterActivity.class).setup().destroy().get();
        MainFlutterActivity main = Robolectric.buildActivity(MainFlutterActivity.class).setup()
            .pause().stop().restart().start().resume().get();
        ImBootstrap.Companion.startIm(main, login);
        // Unlike the first test, the first started service is taken as is.
        Intent start = waitFor(() -> shadowOf(main).getNextStartedService());
        ServiceController<ImMessageService> service = Robolectric.buildService(ImMessageService.class, start).create().startCommand(0, 1);
        waitFor(() -> SandboxRoutes.IM_USERS.containsKey(userId) ? true : null);

        // Operation 30 carries the hosting state of an account, which the Flutter pages show.
        assertTrue(SandboxRoutes.sendIm(userId, 30, "{\"accountId\":\"a1\",\"state\":2}"));
        // The first updateAccountState call sent to Dart by main; its arguments are a JSON string
        // carrying the pushed state.
        MethodCall pushed = waitFor(() -> accountStates(main).stream().findFirst().orElse(null));
        assertEquals(2, new JSONObject((String) pushed.arguments).getInt("state"));
        // Exactly one call reached the resumed page and none reached the destroyed one.
        assertEquals(1, accountStates(main).size());
        assertEquals(0, accountStates(closed).size());
        service.destroy();
    }

    @Test
    public void guestSessionStartsNoIm() throws Exception {
        // The guest has a valid IM address, so only the user id -1 can keep IM from starting.
        LoginBean guest = new LoginBean();
        guest.setUserId("-1");
        guest.setImServerAddress(SandboxRoutes.imAddress());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImBootstrap.Companion.startIm(activity, guest);
        // There is nothing to wait for, so a short sleep gives a wrongly started service time to
        // be recorded.
        Thread.sleep(300);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    /**
     * Filters the calls recorded on the page's engine down to updateAccountState. The copy is
     * taken while holding the list's lock, because another thread may be adding to it.
     */
    private static List<MethodCall> accountStates(MainFlutterActivity page) {
        synchronized (page.getChannelHost().getEngine().getDartExecutor().sentToDart) {
            return page.getChannelHost().getEngine().getDartExecutor().sentToDart.stream()
                .filter(call -> call.method.equals("updateAccountState")).collect(Collectors.toList());
        }
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper between tries, and returns
     * the first non-null value. Condition suppliers return true or null, so the same helper serves
     * both uses.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T v;
        while ((v = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return v;
    }
}
