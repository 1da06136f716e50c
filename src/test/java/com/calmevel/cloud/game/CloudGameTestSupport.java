/*
 * Provides the shared steps of the cloud game tests. host() starts the server, grants the phone
 * and storage permissions unless told not to, and returns a plain resumed Activity. launchIntent()
 * calls launchByType on that host and waits for the intent it starts. play() runs the game screen
 * from that intent until its stream view is attached. waitFor() is the polling loop all of them
 * use.
 */
package com.calmevel.cloud.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Starts the stand-in server and a host screen; launches the game screen as the app does. */
final class CloudGameTestSupport {
    private CloudGameTestSupport() {
    }

    static Activity host() {
        return host(true);
    }

    static Activity host(boolean grant) {
        StubServer.start();
        // host(false) leaves these permissions ungranted, so a launch has to go through the
        // permission request.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The main looper is idled before each check, and the loop gives up after 10 s with an
     * AssertionError that names what it was waiting for.
     */
    static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A Toast with no custom view carries its text in the shadow, so that text is returned
        // instead.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The game screen's intent after CloudGameSDK.launchByType. */
    static Intent launchIntent(Activity host, String id, String type) {
        CloudGameSDK.launchByType(host, id, type, "user-token");
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the assignment inside the
        // condition keeps it for the return.
        waitFor("the game screen", () -> (intent[0] = shadowOf(host).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Runs the game screen of an intent until the stream has started. */
    static ActivityController<CloudGameActivity> play(Intent intent) {
        ActivityController<CloudGameActivity> controller = Robolectric.buildActivity(CloudGameActivity.class, intent).setup();
        // The stream counts as started once customView has been added to a parent.
        waitFor("the stream", () -> controller.get().customView.getParent() != null);
        return controller;
    }

    static ActivityController<CloudGameActivity> play(Activity host, String id, String type) {
        return play(launchIntent(host, id, type));
    }
}
