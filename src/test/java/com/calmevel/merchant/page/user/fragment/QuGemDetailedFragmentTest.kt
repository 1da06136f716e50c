/*
 * Hosts the gem-record fragment in a bare FragmentActivity and checks its first page and the
 * recharge filter against the stub server. commitNow attaches the fragment synchronously, so
 * requireView works right after it.
 */
package com.calmevel.merchant.page.user.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.R
import com.calmevel.merchant.page.AccountTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuGemDetailedFragmentTest {

    @Test
    fun gemRecordsLoadAndFilterByRecharge() {
        AccountTestSupport.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QuGemDetailedFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.A1)
        // 20 rows make one full first page.
        AccountTestSupport.waitFor("gem records") { list.adapter!!.itemCount == 20 }
        fragment.requireView().findViewById<View>(R.id.M0).performClick()
        fragment.requireView().findViewById<View>(R.id.T0).performClick()
        // After M0 then T0, the list must reload to 11 rows that include the recharge label. The
        // label shows the filtered rows arrived rather than some other list of the same size.
        AccountTestSupport.waitFor("recharge records") { list.adapter!!.itemCount == 11 && AccountTestSupport.rows(list).contains("充值") }
    }
}
