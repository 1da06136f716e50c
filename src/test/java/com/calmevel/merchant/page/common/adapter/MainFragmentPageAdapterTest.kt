/*
 * Checks that MainFragmentPageAdapter, built on a host fragment, puts its pages in that host's
 * child fragment manager. A host is added to a plain FragmentActivity and a ViewPager2 is made the
 * content. Once the adapter with two pages is attached and the looper idles, the first page must
 * be among the host's children.
 */
package com.calmevel.merchant.page.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainFragmentPageAdapterTest {

    @Test
    fun thePagerPutsThePagesInItsHostFragment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host at once, so its child manager is ready when the adapter is
        // built on it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val first = Fragment()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        pager.adapter = MainFragmentPageAdapter(host).apply { fragments = listOf(first, Fragment()) }
        ShadowLooper.idleMainLooper()
        assertTrue(host.childFragmentManager.fragments.contains(first))
    }
}
