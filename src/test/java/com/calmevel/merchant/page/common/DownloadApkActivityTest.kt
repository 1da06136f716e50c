/*
 * Checks the APK download page reached through the router. routeDownload sends the /apkDownload
 * route from a plain caller activity and builds the page from the intent the router started.
 * requestedId waits for the single DownloadManager request the page enqueues. The first test plays
 * the download service by hand: it writes the server's bytes to the request's destination and
 * steps the status from running to successful. It expects the progress view while running, and an
 * install intent of the APK type once done. The second test removes the request and expects the
 * page to close.
 */
package com.calmevel.merchant.page.common

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.router.RouterManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadApkActivityTest {

    @Test
    fun theRoutedApkIsDownloadedUnderTheProgressDialogAndInstalled() {
        val app = RuntimeEnvironment.getApplication()
        // start() yields the server base, so the path is appended to form the APK URL the route
        // carries.
        val url = StubServer.start() + "/download/app-release.apk"
        val activity = routeDownload(url)

        // the device's download service: fetch what the request names into its destination
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = requestedId(manager)
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertEquals(url, request.uri.toString())
        val body = URL(url).readBytes()
        // The shadowed download manager fetches nothing, so the test reads the body itself and
        // writes it where the request points, creating the parent folders first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
        // Total size and a running status are set before the progress check, so the page sees a
        // download in progress with a known size.
        request.setTotalSize(body.size.toLong())
        request.setStatus(DownloadManager.STATUS_RUNNING)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(com.calmevel.update.R.id.tv_progress).isShown)
        // Bytes so far are set equal to the total, that is 100 percent, before the status becomes
        // successful. The page then starts the installer and finishes.
        request.setBytesSoFar(body.size.toLong())
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        var install: Intent? = null
        // The install intent appears asynchronously, so it is captured inside the poll at the
        // moment it is first seen.
        AccountTestSupport.waitFor("install") { shadowOf(app).nextStartedActivity?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDownloadRemovedFromTheNotificationClosesTheProgress() {
        val activity = routeDownload(StubServer.start() + "/download/app-release.apk")
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Removing the request, as a notification dismissal would, must make the page finish.
        manager.remove(requestedId(manager))
        AccountTestSupport.waitFor("closed") { activity.isFinishing }
    }

    /** The download page that the /apkDownload route opens for [url]. */
    private fun routeDownload(url: String): DownloadApkActivity {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before routing, so the page can enqueue its download without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The URL is encoded so its own colon and slashes stay inside one apkUrl query value, with
        // canCancel=1 passed alongside it.
        RouterManage.executeRouter(caller, "qugame://game.com/apkDownload?apkUrl=" + Uri.encode(url) + "&canCancel=1")
        // The router starts the page from caller, so that started intent is taken from the
        // caller's shadow and used to build the real page.
        return Robolectric.buildActivity(DownloadApkActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** The id of the one request the page gave the download service. */
    private fun requestedId(manager: DownloadManager): Long {
        // Polling until exactly one request exists ensures the query below has a row, whose id
        // column is then read.
        AccountTestSupport.waitFor("download request") { shadowOf(manager).requestCount == 1 }
        return manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
    }
}
