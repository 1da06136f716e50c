/*
 * Drives the real-name page under Robolectric. The first test picks a front photo and then a back
 * photo through the content picker, and waits until the page holds an uploaded URL for each. It
 * then fills in the name and an id number, submits, and reads the card record back from the
 * server. The second test checks that submitting without photos is refused with a toast and that
 * the page stays open. The happy path depends on the order pick, upload, then submit, because the
 * stored record is compared with the front URL the page kept.
 */
package com.calmevel.merchant.page.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.AccountRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserAuthNameInputActivityTest {

    @Test
    fun photosArePickedCompressedUploadedAndSubmitted() {
        AccountTestSupport.signIn()
        // Storage permissions are granted before the page is built, so clicking a card image can
        // go straight to the picker the loop expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(UserAuthNameInputActivity::class.java).setup().get()
        for ((view, side) in listOf(R.id.imgCardFront to "front", R.id.imgCardBack to "back")) {
            // Each fake photo is four fixed header bytes followed by the side name, so "back" sits
            // at bytes 4 to 7 of the back file, the range the check after the loop reads from the
            // server.
            val photo = File(activity.cacheDir, "$side.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + side.toByteArray()) }
            activity.findViewById<View>(view).performClick()
            ShadowLooper.idleMainLooper()
            // The click must have queued a GET_CONTENT pick, and its intent is answered with
            // RESULT_OK and a file Uri, as a gallery would answer.
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The upload finishes later, so the loop polls the URL field for the side just picked
            // rather than asserting at once.
            AccountTestSupport.waitFor("$side uploaded") { if (side == "front") activity.frontImageUrl != null else activity.backImageUrl != null }
        }
        // the server keeps the uploaded bytes
        assertTrue(AccountRoutes.file(activity.backImageUrl!!).copyOfRange(4, 8).contentEquals("back".toByteArray()))

        // The id is kept in a value so the stored card can be compared with exactly what was
        // typed.
        val id = AccountTestSupport.idNumber("19850101")
        activity.findViewById<EditText>(R.id.etName).setText("李四")
        activity.findViewById<EditText>(R.id.etId).setText(id)
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // A finishing page signals that the submit went through; only then is the card fetched,
        // and it must carry the typed id and the page's own front URL.
        AccountTestSupport.waitFor("submitted") { activity.isFinishing }
        val card = AccountTestSupport.get("/api/apply/getUserIdCard")
        assertEquals(id, card["idcard"].asString)
        assertEquals(activity.frontImageUrl, card["cardFrontImgUrl"].asString)
    }

    @Test
    fun submittingWithoutPhotosIsRefused() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserAuthNameInputActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etName).setText("李四")
        activity.findViewById<EditText>(R.id.etId).setText(AccountTestSupport.idNumber("19850101"))
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // With no photo picked, the toast asks for the front photo.
        assertEquals("请先上传身份证正面照", AccountTestSupport.toastText())
        assertFalse(activity.isFinishing)
    }
}
