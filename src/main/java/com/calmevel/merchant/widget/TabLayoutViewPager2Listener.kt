/*
 * Keeps a TabLayout's highlight in step with a ViewPager2, then passes the selected position to an
 * optional callback.
 */
package com.calmevel.merchant.widget

import androidx.viewpager2.widget.ViewPager2

class TabLayoutViewPager2Listener : ViewPager2.OnPageChangeCallback() {

    /**
     * Must be set before the first page change, or the lateinit access throws.
     */
    lateinit var tabLayout: TabLayout
    var pageSelectCallback: ((Int) -> Unit)? = null

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        tabLayout.selectTab(position)
        pageSelectCallback?.invoke(position)
    }

}
