/*
 * Highlights a TabLayout tab whenever a ViewPager selects a page, then calls pageSelectCallback.
 * Scroll progress and scroll state changes are ignored.
 */
package com.calmevel.merchant.widget

import androidx.viewpager.widget.ViewPager

class TabLayoutViewPagerListener : ViewPager.OnPageChangeListener {

    /**
     * Must be assigned before the listener is attached, because onPageSelected reads it without a
     * check.
     */
    lateinit var tabLayout: TabLayout
    var pageSelectCallback: ((Int) -> Unit)? = null

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        tabLayout.selectTab(position)
        pageSelectCallback?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
