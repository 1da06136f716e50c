/*
 * Shows two tabs kept in step with a ViewPager that holds two UserWalletDetailFragment pages.
 * Tapping a tab moves the pager, and swiping the pager reselects the tab, so each side drives the
 * other. The pages are created lazily once per activity instance, when the adapter first asks for
 * them.
 */
package com.calmevel.merchant.page.user

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityUserWalletDetailBinding
import com.calmevel.merchant.page.user.fragment.UserWalletDetailFragment
import com.vallario.base.viewmodel.BaseViewModel

class UserWalletDetailActivity : BaseActivity2<BaseViewModel, ActivityUserWalletDetailBinding>() {

    override fun createdObserve() {

    }

    override fun initData() {
        viewBinding.tabLayout.setTabs(mutableListOf("趣金币", "提现记录"))
        viewBinding.tabLayout.onTableClickCallback = { position, name ->
            viewBinding.viewPager.currentItem = position
        }
        // The first tab is selected before the adapter is attached, which matches the pager's
        // starting page 0.
        viewBinding.tabLayout.selectTab(0)

        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                viewBinding.tabLayout.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // With this behavior, only the visible fragment reaches RESUMED; the neighbouring page is
        // held at STARTED.
        viewBinding.viewPager.adapter = UserAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    }

    /**
     * Declared inner so it can read the activity's fragments array.
     */
    inner class UserAdapter(
        fragmentManager: FragmentManager,
        behavior: Int
    ) : FragmentPagerAdapter(fragmentManager, behavior) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
         * position. After the activity is recreated, restored fragments are used instead of these
         * instances.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }

    /**
     * lazy defers creation until the adapter first calls getCount, and later reads return the same
     * array.
     */
    private val fragmentsLazy = lazy { createFragments() }
    private val fragments get() = fragmentsLazy.value

    private fun createFragments(): Array<UserWalletDetailFragment> {
        // Position 0 gets argument 0 and position 1 gets argument 2, so the page index and the
        // fragment argument differ for the second tab.
        return arrayOf(
            UserWalletDetailFragment.newInstance(0),
            UserWalletDetailFragment.newInstance(2)
        )
    }

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserWalletDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
