/*
 * Checks the two-tab wallet detail screen: coin records with paging and a kind filter on the first
 * tab, and withdrawals on the second. Pages are looked up by the tag FragmentPagerAdapter gives
 * each fragment, "android:switcher:<pager id>:<position>", and their views are searched from
 * there. A withdrawal of 1 is posted to the stub before the first test opens the screen, so its
 * second tab has one row. The second test skips that post, so its second tab is empty.
 */
package com.calmevel.merchant.page.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class UserWalletDetailActivityTest {

    @Test
    fun coinRecordsPageAndFilterAndWithdrawalsShowOnTheSecondTab() {
        AccountTestSupport.signIn()
        AccountTestSupport.post(StubServer.url() + "/api/apply/v2/submitApply", "money" to "1", "type" to "2")
        val activity = Robolectric.buildActivity(UserWalletDetailActivity::class.java).setup().get()
        // requireView throws while a fragment has no view, so a page is looked up only after setup
        // or after switching to it.
        fun page(i: Int) = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.f3}:$i")!!.requireView()
        val coins = page(0)
        val list = coins.findViewById<RecyclerView>(R.id.z1)
        // 20 rows make one full first page.
        AccountTestSupport.waitFor("coin records") { list.adapter!!.itemCount == 20 }
        assertEquals("收入:28000个", coins.findViewById<TextView>(R.id.j2).text.toString())
        assertEquals("支出:10000个", coins.findViewById<TextView>(R.id.n2).text.toString())

        // scrolled to its last row, the list loads the next page
        AccountTestSupport.rows(list)
        // setScrollState is private, so it is reached by reflection. RecyclerView ignores a call
        // that does not change the state, so the list is first set to DRAGGING. Going back to IDLE
        // then dispatches an idle scroll-state change, which the test expects to load the next
        // page.
        val scrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.javaPrimitiveType).apply { isAccessible = true }
        scrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING)
        scrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        AccountTestSupport.waitFor("the next page") { list.adapter!!.itemCount > 20 }

        // the trade filter (kind 9) keeps every third of the 25 income rows
        coins.findViewById<View>(R.id.M0).performClick()
        coins.findViewById<View>(R.id.E0).performClick()
        // Of 25 rows, every third starting with the first leaves positions 0, 3, …, 24, which is 9
        // rows.
        AccountTestSupport.waitFor("trade records") { list.adapter!!.itemCount == 9 }

        activity.findViewById<ViewPager>(R.id.f3).currentItem = 1
        // The second tab is expected to sum this month's withdrawals to the 1 posted above, shown
        // as 1.0.
        AccountTestSupport.waitFor("withdrawals") { page(1).findViewById<TextView>(R.id.w2).text.toString() == "本月提现￥1.0" }
        assertEquals(1, page(1).findViewById<RecyclerView>(R.id.z1).adapter!!.itemCount)
    }

    @Test
    fun aTabWithoutRecordsShowsTheEmptyView() {
        AccountTestSupport.signIn()
        val activity = Robolectric.buildActivity(UserWalletDetailActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.f3).currentItem = 1
        val withdrawals = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.f3}:1")!!.requireView()
        // findViewById can return null until the empty view exists, hence the safe call inside the
        // poll.
        AccountTestSupport.waitFor("the empty view") { withdrawals.findViewById<View>(R.id.ivEmptyIcon)?.visibility == View.VISIBLE }
    }
}
