/*
 * Exercises the tracking SDK against a stub server. Events are either submitted through
 * TrackBuilder or inserted straight into the tb_track_entity table, then uploaded by UploadUtils.
 * The stub records each uploaded event in SandboxRoutes.TRACKS and each request's event count in
 * TRACK_BATCHES. setUp runs in a fixed order so each test starts with a fresh WorkManager, empty
 * recordings and no upload in flight. Uploads run off the main thread, so checks either poll with
 * waitFor, which also drains the main looper, or call the suspend upload directly through
 * runBlocking.
 */
package com.calmevel.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.calmevel.track.enums.TrackType;
import com.calmevel.track.utils.UploadUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallario.network.NetworkLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.SandboxRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackSDKTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK's requests go to the stub server address that start returns.
        NetworkLibrary.init(StubServer.start());
        // What androidx.startup does at an app's start on a device; each test has a new app.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        // The recordings are shared statics, so events from earlier tests would otherwise be
        // counted here.
        SandboxRoutes.TRACKS.clear();
        SandboxRoutes.TRACK_BATCHES.clear();
        TrackSDK.init(app, true);
        // The periodic upload's first run would race the tests' own uploads: cancel it, then let any run end.
        try {
            androidx.work.WorkManager.getInstance(app).cancelAllWork().getResult().get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Waits until any upload that had already begun has finished.
        waitFor(() -> !TrackSDK.INSTANCE.getUploadRunning().get());
    }

    @Test
    public void submittedEventIsStoredUploadedAndDeleted() {
        // With a null switch, the 页面和点击埋点 event below is recorded and uploaded.
        TrackSDK.updateTrackSwitch(null);
        new TrackBuilder().putCommonParam("page", "home").putBusinessParam("button", "buy")
                .setTrackType(TrackType.页面和点击埋点).submit();
        // The event must both reach the server and be removed from the table before the checks;
        // waiting for only one would race the other.
        waitFor(() -> !SandboxRoutes.TRACKS.isEmpty() && countQuietly() == 0);
        JsonObject event = SandboxRoutes.TRACKS.get(0);
        assertEquals("home", event.get("page").getAsString());
        // Common params sit at the top level of the uploaded event next to the SDK's session id,
        // while business params are packed into a JSON string under "param".
        assertEquals(TrackSDK.INSTANCE.getSessionId(), event.get("sessionId").getAsString());
        assertEquals("buy", JsonParser.parseString(event.get("param").getAsString()).getAsJsonObject().get("button").getAsString());
    }

    @Test
    public void typeSwitchedOffIsNotRecorded() throws Exception {
        // Only the 业务埋点 type is switched on, so the 页面和点击埋点 event below is never stored.
        TrackSDK.updateTrackSwitch(TrackType.业务埋点.getType());
        new TrackBuilder().putCommonParam("page", "home").setTrackType(TrackType.页面和点击埋点).submit();
        // No upload is expected, so there is nothing to poll for; the short sleep gives a wrongly
        // stored event time to show up.
        Thread.sleep(300);
        assertEquals(0, count());
        assertTrue(SandboxRoutes.TRACKS.isEmpty());
    }

    @Test
    public void uploadsBatchesOfTwentyHighestPriorityFirst() throws Exception {
        SQLiteDatabase db = database();
        // Rows 41 to 45 get priority 3 and rows 1 to 40 get priority 1.
        for (int i = 1; i <= 45; i++) {
            db.execSQL("insert into tb_track_entity(track_type, track_priority, json_data) values(1, ?, ?)",
                    new Object[] {i > 40 ? 3 : 1, "{\"n\":" + i + "}"});
        }
        assertTrue(upload());
        // 45 rows sent in batches of at most 20 give 20, 20 and 5.
        assertEquals(Arrays.asList(20, 20, 5), SandboxRoutes.TRACK_BATCHES);
        List<Integer> first = SandboxRoutes.TRACKS.subList(0, 20).stream().map(o -> o.get("n").getAsInt()).collect(Collectors.toList());
        // The five priority-3 rows all travel in the first batch even though they were inserted
        // last.
        assertTrue(first.containsAll(Arrays.asList(41, 42, 43, 44, 45)));
        assertEquals(0, count());
    }

    @Test
    public void failedUploadKeepsTheEvents() throws Exception {
        // Nothing is expected to listen on port 1, so the request fails and uploadData returns
        // false.
        NetworkLibrary.init("http://127.0.0.1:1");
        database().execSQL("insert into tb_track_entity(track_type, track_priority, json_data) values(1, 2, '{}')");
        assertFalse(upload());
        assertEquals(1, count());
    }

    @Test
    public void aRowThatIsNotJsonIsDroppedAndTheRestSent() throws Exception {
        database().execSQL("insert into tb_track_entity(track_type, track_priority, json_data) values(1, 2, '{bad')");
        database().execSQL("insert into tb_track_entity(track_type, track_priority, json_data) values(1, 1, '{\"n\":1}')");
        // The upload runs on a daemon thread joined for at most ten seconds. An upload that never
        // returns then fails the assertion below instead of hanging the run.
        Thread uploader = new Thread(() -> {
            try {
                upload();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        uploader.setDaemon(true);
        uploader.start();
        uploader.join(10_000);
        assertFalse("the upload never ends", uploader.isAlive());
        // The malformed row is deleted along with the sent one, and only the parseable event
        // reached the server.
        assertEquals(0, count());
        assertEquals(1, SandboxRoutes.TRACKS.size());
    }

    private boolean upload() throws Exception {
        // Calls the suspend uploadData from Java by passing on runBlocking's continuation, and
        // returns its result on the calling thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> UploadUtils.Companion.uploadData(cont));
    }

    private SQLiteDatabase database() throws InterruptedException {
        // Room creates the file on first use.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> TrackSDK.INSTANCE.getDao().getAllLog(cont));
        // Opens the SDK's database file with a plain connection so tests can insert and count rows
        // without going through the DAO.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("database-track").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private int count() throws InterruptedException {
        try (Cursor c = database().rawQuery("select count(*) from tb_track_entity", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Wraps count for BooleanSupplier, whose method cannot throw checked exceptions.
     */
    private int countQuietly() {
        try {
            return count();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls the condition every 20 ms for up to ten seconds, idling the main looper between checks
     * so work posted there can run. It fails with "timed out" once the deadline passes.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
