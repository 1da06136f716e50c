/*
 * RequestPermissionBuilder does not ask for permissions itself; request starts
 * RequestPermissionActivity, and the test builds that page from the started intent. The page shows
 * the description and asks the system for the listed permissions. On a grant it passes the granted
 * list to the all-granted callback and finishes.
 */
package com.vallario.request.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base kit's form of a runtime permission request: the translucent permission page shows the reason and reports the grant. */
@RunWith(RobolectricTestRunner::class)
class RequestPermissionBuilderTest {

    @Test
    fun permissionPageShowsTheReasonAndReportsTheGrant() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val granted = ArrayList<List<String>>()
        RequestPermissionBuilder(caller)
            .addPermissions(Manifest.permission.CAMERA)
            .permissionsDesc("我们需要您的相机权限来扫码")
            .setOnAllGrantedCallback { granted.add(it) }
            .request()

        val intent = shadowOf(caller).nextStartedActivity
        // Building the page from the caller's intent carries over the permissions and description
        // set on the builder.
        val page = Robolectric.buildActivity(RequestPermissionActivity::class.java, intent).setup().get()
        val desc = page.findViewById<TextView>(R.id.permissionDesc)
        assertEquals(View.VISIBLE, desc.visibility)
        assertEquals("我们需要您的相机权限来扫码", desc.text.toString())

        val request = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The grant is recorded in the shadow application too, so checks made during result
        // handling see it.
        shadowOf(page.application).grantPermissions(Manifest.permission.CAMERA)
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // The callback ran once, with the single granted permission.
        assertEquals(listOf(listOf(Manifest.permission.CAMERA)), granted)
        assertTrue(page.isFinishing)
    }
}
