package com.calmevel.cloud.game

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** Starts the stand-in server and a host screen; launches the game screen as the app does. */
internal object CloudGameTestSupport {
    fun host(grant: Boolean = true): Activity {
        StubServer.start()
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The game screen's intent after CloudGameSDK.launchByType. */
    fun launchIntent(host: Activity, id: String, type: String): Intent {
        CloudGameSDK.launchByType(host, id, type, "user-token")
        var intent: Intent? = null
        waitFor("the game screen") { intent = shadowOf(host).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Launches by type and runs the game screen until the stream has started. */
    fun play(host: Activity, id: String, type: String): ActivityController<CloudGameActivity> {
        val controller = Robolectric.buildActivity(CloudGameActivity::class.java, launchIntent(host, id, type)).setup()
        waitFor("the stream") { controller.get().customView.parent != null }
        return controller
    }
}
