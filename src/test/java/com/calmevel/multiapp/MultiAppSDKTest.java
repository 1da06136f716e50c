/*
 * Tests sandbox authorization: a router link or a MultiAppHelper call either sends an intent to a
 * launcher app or, when the launcher is missing, shows an install sheet. SandboxRoutes.APPS on the
 * stub server lists the packages, versions and signature digests to expect. The shadow package
 * manager holds the packages actually installed with the fixed signature SIGN. The first test also
 * plays the launcher: it answers through the Binder in the intent and checks the result reaches
 * the web page's DWebView as a script. waitFor polls with looper idling and short sleeps so
 * background replies can land.
 */
package com.calmevel.multiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import app.sandbox.SandBoxCallbacks;
import com.calmevel.common.view.webview.DWebView;
import com.calmevel.merchant.bean.LoginBean;
import com.calmevel.merchant.login.LoginTestSupport;
import com.calmevel.merchant.login.UserInfoManager;
import com.calmevel.multiapp.dialog.InstallAppEnvironmentDialog;
import com.calmevel.merchant.page.common.WebActivity;
import com.calmevel.router.RouterManage;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSigningInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.function.Supplier;

import stubserver.SandboxRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MultiAppSDKTest {
    private static final String LAUNCHER = "com.calmevel.multilauncher";
    /**
     * The same signature is set on every installed package, and its MD5 is what the stub reports
     * for game 301.
     */
    private static final Signature SIGN = new Signature(new byte[] {7, 1, 2, 9});

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void authorizeRouteSendsTheLauncherIntentAndItsCallbackReachesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The second test grants the same pair, so the launcher install is the one setup
        // difference between the tests.
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS", Manifest.permission.SYSTEM_ALERT_WINDOW);
        install(LAUNCHER, "2.1.0");
        install("com.game.one", "1.0");
        // The launcher entry has no signature, sent as JSON null; the game entry carries the MD5
        // of SIGN, matching what install gave the installed package.
        SandboxRoutes.APPS.put("launcher", info(LAUNCHER, "2.1.0", null));
        SandboxRoutes.APPS.put("301", info("com.game.one", "1.0", md5(SIGN)));
        LoginBean login = LoginTestSupport.INSTANCE.serverLogin();
        UserInfoManager.INSTANCE.updateUserInfo(login, true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "http://127.0.0.1/web/account")).setup().get();

        RouterManage.executeRouter(web, "qugame://game.com/sandBoxAuthorize?gameId=301&account=acc9");
        // The intent is started only after asynchronous work, so it is polled for rather than read
        // once.
        Intent launcher = waitFor(() -> shadowOf(web).getNextStartedActivity());
        assertEquals("com.calmevel.multilauncher.action.multiApp", launcher.getAction());
        JSONObject data = new JSONObject(launcher.getStringExtra("extra_data"));
        assertEquals("action_authorize", data.getString("action"));
        assertEquals("301", data.getString("gameId"));
        assertEquals("acc9", data.getString("accountNo"));
        // The user token in extra_data must be the one from the server login stored above.
        assertEquals(login.getToken(), data.getString("userToken"));

        // The launcher app answers through the Binder the intent carried.
        IBinder callback = launcher.getExtras().getBinder("callback");
        Parcel in = Parcel.obtain();
        // AIDL stubs check the interface token before reading arguments, so it is written first.
        in.writeInterfaceToken(SandBoxCallbacks.DESCRIPTOR);
        in.writeInt(1);
        in.writeString("acc9");
        // AIDL numbers methods from FIRST_CALL_TRANSACTION in declaration order, so +2 calls the
        // third method of SandBoxCallbacks, here with 1 and acc9 and no reply parcel. transact
        // returns false for a code the stub does not handle.
        assertTrue(callback.transact(IBinder.FIRST_CALL_TRANSACTION + 2, in, null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(find(web.getWindow().getDecorView())).getLastEvaluatedJavascript();
        // The parcel's 1 and acc9 must come back as [1,"acc9"] in the script; a failing check
        // prints the script.
        assertTrue(script, script.contains("\"normalModeAuthorizationStatus\"") && script.contains("[1,\"acc9\"]"));
    }

    @Test
    public void launcherNotInstalledShowsTheInstallSheetInsteadOfTheIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS", Manifest.permission.SYSTEM_ALERT_WINDOW);
        SandboxRoutes.APPS.put("launcher", info(LAUNCHER, "2.1.0", null));
        SandboxRoutes.APPS.put("301", info("com.game.one", "1.0", md5(SIGN)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // install() is not called here, so the launcher package is absent from the package
        // manager.
        new MultiAppHelper(activity).setInstallDialogEnabled(true).authorizeGame("acc9", "301");
        Dialog sheet = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Returns null until the latest dialog holds an InstallAppEnvironmentDialog view,
            // which keeps waitFor polling.
            return d != null && contains(d.getWindow().getDecorView(), InstallAppEnvironmentDialog.class) ? d : null;
        });
        assertTrue(sheet.isShowing());
        // The sheet takes the intent's place: nothing is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static void install(String pkg, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        // Both the older signatures array and signingInfo are set, so lookups through either API
        // see SIGN.
        info.signatures = new Signature[] {SIGN};
        // Robolectric creates the SigningInfo, and its shadow fills in the current and past
        // signers.
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ShadowSigningInfo signing = Shadow.extract(info.signingInfo);
        signing.setSignatures(new Signature[] {SIGN});
        signing.setPastSigningCertificates(new Signature[] {SIGN});
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static JsonObject info(String pkg, String version, String sign) {
        JsonObject o = new JsonObject();
        o.addProperty("packageName", pkg);
        o.addProperty("version", version);
        o.addProperty("appSign", sign);
        return o;
    }

    private static String md5(Signature s) throws Exception {
        // The digest is read as a positive BigInteger and printed as 32 upper-case hex digits,
        // zero-padded. A digest that begins with byte 0x0A keeps its leading "0A" rather than
        // shrinking to "A".
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())));
    }

    /**
     * Depth-first search for the first DWebView in the view tree; returns null when there is none.
     */
    private static DWebView find(View v) {
        if (v instanceof DWebView) return (DWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DWebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Same walk as find; returns true as soon as any view is an instance of type.
     */
    private static boolean contains(View v, Class<?> type) {
        if (type.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Ten seconds from now. Each empty poll after that fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        T v;
        while ((v = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs main-thread work that background replies posted, and the 20 ms sleep
            // gives those threads time to post it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(v);
        return v;
    }
}
