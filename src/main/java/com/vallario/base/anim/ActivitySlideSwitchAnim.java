/*
 * Supplies slide animation resources for activity switches: the enter pair is slide_in_right with
 * slide_out_left, and the back pair swaps to slide_in_left with slide_out_right.
 */
package com.vallario.base.anim;

import com.vallario.base.R;

/**
 * 描述：该动画为基本的滑动动画
 */
public final class ActivitySlideSwitchAnim implements BaseActivitySwitchAnim {
    @Override
    public int getEnterLaunchAnim() {
        return R.anim.slide_in_right;
    }

    @Override
    public int getEnterExitAnim() {
        return R.anim.slide_out_left;
    }

    @Override
    public int getBackLaunchAnim() {
        return R.anim.slide_in_left;
    }

    @Override
    public int getBackExitAnim() {
        return R.anim.slide_out_right;
    }
}
