/*
 * Serves ViewPager2 pages from a caller-supplied fragment list, one page per element, matched by
 * index.
 */
package com.calmevel.merchant.page.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class MainFragmentPageAdapter extends FragmentStateAdapter {
    /**
     * Not set by the constructor; it must be assigned before ViewPager2 asks for the item count.
     */
    public List<Fragment> fragments;

    protected MainFragmentPageAdapter(Fragment fragment) {
        super(fragment);
    }

    public final List<Fragment> getFragments() {
        return this.fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
