/*
 * Edits the user profile through its list rows and checks each change both on the server and in
 * the list. Nickname and signature go through InputActivity, whose result editThroughInputPage
 * hands back to the edit page. Gender goes through a bottom sheet, and the id row copies the user
 * id to the clipboard. One test first builds and destroys a second edit page, to check that the
 * remaining page still handles the input result. A last test drives InputActivity alone and
 * expects an empty nickname to be refused.
 */
package com.calmevel.merchant.page.user

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.merchant.page.common.InputActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest {

    @Test
    fun nicknameAndGenderReachTheServerAndShowBack() {
        val login = AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.A1)
        // The profile loads asynchronously, so the rows are polled until the signed-in nickname
        // shows before anything is edited.
        AccountTestSupport.waitFor("profile") { AccountTestSupport.rows(list).contains(login.nickName) }

        // nickname through the input page and its result
        editThroughInputPage(activity, list, "昵称", "新昵称")
        AccountTestSupport.waitFor("new nickname") { AccountTestSupport.rows(list).contains("新昵称") }
        // The new nickname must appear both in the list and in a fresh read of the server profile.
        assertEquals("新昵称", AccountTestSupport.get("/api/user/profile/getUserProfile")["nickName"].asString)

        // gender through the bottom sheet
        AccountTestSupport.clickRow(list, "性别")
        // After Z0 in the sheet is clicked, the server must report gender 1 and the row must show
        // the matching label, each polled since both update later.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Z0).performClick()
        AccountTestSupport.waitFor("gender") { AccountTestSupport.get("/api/user/profile/getUserProfile")["gender"].asInt == 1 }
        AccountTestSupport.waitFor("gender row") { AccountTestSupport.rows(list).contains("男") }

        // the id row copies the id
        AccountTestSupport.clickRow(list, "趣ID")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must equal the signed-in userId.
        assertEquals(login.userId, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theSignatureIsEditedFromItsRowAfterAnotherEditPageClosed() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        // A second edit page runs through its full lifecycle and is destroyed while the first
        // stays alive. The signature edit below must still reach the first page.
        Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().pause().stop().destroy()
        val list = activity.findViewById<RecyclerView>(R.id.A1)
        AccountTestSupport.waitFor("profile") { AccountTestSupport.rows(list).contains("个性签名") }

        editThroughInputPage(activity, list, "个性签名", "新签名")
        AccountTestSupport.waitFor("new signature") { AccountTestSupport.rows(list).contains("新签名") }
        assertEquals("新签名", AccountTestSupport.get("/api/user/profile/getUserProfile")["signature"].asString)
    }

    /** Clicks [row], types [text] on the input page it opens and hands the page's result back. */
    private fun editThroughInputPage(activity: EditUserInfoActivity, list: RecyclerView, row: String, text: String) {
        AccountTestSupport.clickRow(list, row)
        // The input page is built from the intent the edit page started for a result, so it
        // receives the same extras.
        val started = shadowOf(activity).nextStartedActivityForResult
        val input = Robolectric.buildActivity(InputActivity::class.java, started.intent).setup().get()
        input.findViewById<EditText>(R.id.q0).setText(text)
        input.findViewById<View>(R.id.E1).performClick()
        // The input page's result intent is delivered back with RESULT_OK under that same request
        // intent, as the system would deliver it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(input).resultIntent)
    }

    @Test
    fun anEmptyNicknameIsRefusedOnTheInputPage() {
        AccountTestSupport.signIn()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InputActivity::class.java)
            .putExtra("title", "昵称").putExtra("maxCount", 9).putExtra("id", 10001).putExtra("value", "")
        val input = Robolectric.buildActivity(InputActivity::class.java, intent).setup().get()
        input.findViewById<View>(R.id.E1).performClick()
        ShadowLooper.idleMainLooper()
        // The empty value is refused with a toast and the page stays open.
        assertEquals("内容不能为空", AccountTestSupport.toastText())
        assertEquals(false, input.isFinishing)
    }
}
