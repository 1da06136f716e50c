/*
 * Tests AppUpdateManager under Robolectric against StubServer, and each test sets the server's
 * update answer through WalletRoutes.UPDATE before checking. Setup points NetworkLibrary at the
 * result of StubServer.start(), clears saved preferences and the update answer, and builds a bare
 * activity to host dialogs. The cases are the start-up dialog of an optional update and its
 * remembered close, a forced update with no close button, the up-to-date toast of a manual check,
 * and the download and install path, where the test itself plays the device's download service.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.calmevel.update.R;
import com.vallario.network.NetworkLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.WalletRoutes;

/** App update against the stand-in server's system config (app version here: 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        NetworkLibrary.INSTANCE.init(StubServer.start(), Collections.emptyList(), null);
        // Utils must be initialised before SPUtils.getInstance on the next line can be used.
        Utils.init(RuntimeEnvironment.getApplication());
        // Preferences are cleared so that a close remembered under AppUpdateIsClickClose in one
        // test cannot hide the dialog in another.
        SPUtils.getInstance().clear();
        // Each test fills the answer again through update().
        WalletRoutes.UPDATE.clear();
        // This plain activity hosts the dialogs and toasts under test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fills the update answer: the offered version, its type, and the dialog's title and text. In
     * these tests type 1 gives a closable dialog, type 2 hides the close button, and type 0 is
     * used with the current version.
     */
    private static void update(String version, int type) {
        WalletRoutes.UPDATE.put("appVersion", version);
        WalletRoutes.UPDATE.put("updateType", type);
        WalletRoutes.UPDATE.put("title", "发现新版本");
        WalletRoutes.UPDATE.put("content", "修复已知问题");
    }

    /**
     * The loop idles the main looper and checks the condition every 20 ms for up to 10 s. The
     * idling is needed because answers handed to the main thread run only when the looper is idled
     * here.
     */
    private static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The latest dialog counts only while it is showing, so a dialog closed earlier is treated as
     * none.
     */
    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void newerOptionalVersionShowsAtStartAndStaysClosedOnceClosed() throws Exception {
        // 1.2.0 is newer than the app's 1.0.0, and type 1 makes the update optional.
        update("1.2.0", 1);
        AppUpdateManager.INSTANCE.autoCheckUpdate(activity);
        waitFor("the update dialog", () -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View close = dialog.findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing must dismiss the dialog and store the offered version under
        // AppUpdateIsClickClose, which the second automatic check must honour.
        close.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1.2.0", SPUtils.getInstance().getString("AppUpdateIsClickClose"));

        // A second automatic check for the same closed version must not create a new dialog.
        AppUpdateManager.INSTANCE.autoCheckUpdate(activity);
        // the second check's answer handed back to the main thread, so it can't land in a later test
        waitFor("the second check", () -> NetworkLibrary.getOkhttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the closed one, which shows that no new dialog was created.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedVersionCannotBeClosed() {
        // Type 2 makes the update forced.
        update("2.0.0", 2);
        AppUpdateManager.INSTANCE.autoCheckUpdate(activity);
        waitFor("the update dialog", () -> shownDialog() != null);
        assertEquals(View.GONE, shownDialog().findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void manualCheckSaysCurrentWhenItIs() {
        // The offered version equals the app's own, so the manual check must report it as current.
        update("1.0.0", 0);
        AppUpdateManager.INSTANCE.checkUpdateWithToast(activity);
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a view holds its text in the message TextView; a toast without one is read
        // through ShadowToast.
        String text = toast.getView() != null
                ? ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
        assertEquals("当前已是最新版本", text);
        // No update dialog may appear alongside the toast.
        assertTrue(shownDialog() == null);
    }

    @Test
    public void updateDownloadsTheApkAndInstallsIt() throws Exception {
        // Both storage permissions are granted up front, so any check of them on the update path
        // finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update("1.2.0", 1);
        // checkUpdate is used here, and the update button of its dialog starts the download.
        AppUpdateManager.INSTANCE.checkUpdate(activity);
        waitFor("the update dialog", () -> shownDialog() != null);
        shownDialog().findViewById(R.id.btn_update).performClick();

        // The download service of the device: fetch what the request names into its destination.
        DownloadManager dm = (DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        // Exactly one enqueued request is expected, so the query below reads its id from the first
        // row.
        waitFor("the download request", () -> sdm.getRequestCount() == 1);
        long id;
        try (android.database.Cursor c = dm.query(new DownloadManager.Query())) {
            c.moveToFirst();
            id = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = sdm.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The request must name the APK path on the stub server.
        assertTrue(shadowRequest.getUri().toString().endsWith("/download/app-release.apk"));
        // The file is written to the request's destination, as the download service would do, and
        // its parent folders are created first.
        File out = new File(shadowRequest.getDestination().getPath());
        out.getParentFile().mkdirs();
        byte[] body;
        // The APK body is fetched from the stub server over the request's own URL.
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            body = in.readAllBytes();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(body);
        }
        // The progress dialog is expected once the download reports itself running with a total
        // size.
        shadowRequest.setTotalSize(body.length);
        shadowRequest.setStatus(DownloadManager.STATUS_RUNNING);
        waitFor("the progress dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_progress) != null);
        // Marking every byte done and the status successful must lead to the install intent.
        shadowRequest.setBytesSoFar(body.length);
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The one-element array lets the lambda keep the intent it reads, because
        // getNextStartedActivity removes that intent from the queue.
        Intent[] install = new Intent[1];
        waitFor("the install intent", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent must carry the APK MIME type and a data URI for the downloaded file.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertNotNull(install[0].getData());
    }
}
