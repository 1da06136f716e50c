/*
 * Opens the developer options page from settings as a god user and exercises two rows. The log row
 * must set the stored log flag and show its row value as switched on. The scan row starts a
 * capture activity, and its result, fed back to the page, must open the scanned link in
 * WebActivity. The scan is simulated by encoding a link as a QR code and handing the capture
 * activity a bitmap of it as a preview frame.
 */
package com.calmevel.merchant.page.debug

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.setting.SettingActivity
import com.calmevel.merchant.page.setting.adapter.SettingAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.uuzuche.lib_zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DevelopersActivityTest {

    @Test
    fun logFlagTogglesAndAScannedLinkOpensInTheWebPage() {
        AccountTestSupport.signIn()
        // The profile must say isGod before settings is built, since a normal account's settings
        // list has no developer row.
        MMKVHelper.getStore().userInfoBean = "{\"isGod\":true}"
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AccountTestSupport.clickRow(settings.findViewById(R.id.A1), "开发者选项")
        val activity = Robolectric.buildActivity(DevelopersActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.A1)
        AccountTestSupport.clickRow(list, "日志打印")
        assertTrue(MMKVHelper.getStore().isOpenLog)
        // The row is found in the adapter data by title, so the test checks that the shown value
        // changed along with the stored flag.
        assertEquals("已开启", (list.adapter as SettingAdapter).data.map { it as SettingAdapter.SettingItemBean }.first { it.title == "日志打印" }.value)

        // Camera permission is granted before the scan row is clicked, so the page can go on to
        // start capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        AccountTestSupport.clickRow(list, "扫码")
        val scan = shadowOf(activity).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent).setup().get()
        val link = "https://m.example.com/activity?id=7"
        // Each module of the 160 by 160 matrix becomes one pixel, black where set, so the frame
        // holds the whole QR code.
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 160, 160)
        capture.onPreviewFrame(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 160) for (y in 0 until 160) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        })
        // The capture's own result code and intent are passed back as the page's activity result,
        // completing the round trip a real scan makes.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(link, web.getStringExtra("url"))
    }
}
