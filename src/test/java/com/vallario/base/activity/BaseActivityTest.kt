/*
 * StatusScreen is the smallest BaseActivity over an empty layout and counts onRefreshPageData
 * calls. setUp wires BaseLibrary to the app's page status and loading models before any screen is
 * built. The tests send events through the screen's view model, then idle the main looper so the
 * activity applies them. They then read the effects on the content view, the status views, the
 * loading dialog and the toast.
 */
package com.vallario.base.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calmevel.merchant.R
import com.calmevel.merchant.databinding.LayoutEmptyBinding
import com.calmevel.merchant.sdk.MainPageStatusModel
import com.calmevel.merchant.sdk.SdkLoadingModel
import com.vallario.base.BaseLibrary
import com.vallario.base.BaseLibraryConfig
import com.vallario.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StatusScreenModel : BaseViewModel()

/** A screen on the base kit, as the app's screens are built. */
class StatusScreen : BaseActivity<StatusScreenModel, LayoutEmptyBinding>() {
    /**
     * Counts refresh requests so the test can check that a click on the status page reaches
     * onRefreshPageData.
     */
    var refreshCount = 0
    override fun initData() {}
    override fun createdObserve() {}
    override fun onRefreshPageData() {
        refreshCount++
    }
}

/** Page statuses from the app's model, loading dialog, toast. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Before
    fun setUp() {
        BaseLibrary.init(
            BaseLibraryConfig().setPageStatusModelImp(MainPageStatusModel()).setLoadingModelImp(SdkLoadingModel())
        )
    }

    @Test
    fun viewModelEventsSwitchPageStatusShowLoadingAndToast() {
        val screen = Robolectric.buildActivity(StatusScreen::class.java).setup().get()
        val content = screen.viewBinding.root
        assertEquals(View.VISIBLE, content.visibility)

        // Status 1005 with a message replaces the content: the content view becomes GONE and the
        // message is shown on the screen.
        screen.viewModel.changePageStatus(1005, "服务器开小差了")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1005, screen.getCurrentPageStatus()!!.pageStatusId)
        assertEquals(View.GONE, content.visibility)
        assertEquals("服务器开小差了", screen.findViewById<TextView>(R.id.f1).text.toString())
        // One click on C1 gives exactly one onRefreshPageData call.
        screen.findViewById<View>(R.id.C1).performClick()
        assertEquals(1, screen.refreshCount)

        // Switching to the succeeded status clears the current status and makes the content
        // visible again.
        screen.viewModel.switchPageSucceedStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.getCurrentPageStatus())
        assertEquals(View.VISIBLE, content.visibility)

        screen.viewModel.showLoading("正在登录...")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("正在登录...", dialog.findViewById<TextView>(R.id.X0).text.toString())
        // The same dialog instance is checked after dismissing, so the loading dialog is hidden
        // rather than replaced.
        screen.viewModel.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        screen.viewModel.toast("发送成功")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun finishPageClosesTheScreenAndAnEventFromAnotherThreadArrives() {
        val screen = Robolectric.buildActivity(StatusScreen::class.java).setup().get()
        // The event is sent from a worker thread, and joining it before the first check guarantees
        // it has been sent.
        val worker = Thread { screen.viewModel.finishPage() }
        worker.start()
        worker.join()
        // The finish is delivered through the main looper, so it takes effect only once the looper
        // is idled.
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
