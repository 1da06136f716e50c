/*
 * Supplies fade animation resources for activity switches: both launch methods return fade_in and
 * both exit methods return fade_out, so forward and back transitions use identical resources.
 */
package com.vallario.base.anim;

import com.vallario.base.R;

/**
 * 描述：该动画为基本的渐变动画
 */
public final class ActivityFadeSwitchAnim implements BaseActivitySwitchAnim {
    @Override
    public int getEnterLaunchAnim() {
        return R.anim.fade_in;
    }

    @Override
    public int getEnterExitAnim() {
        return R.anim.fade_out;
    }

    @Override
    public int getBackLaunchAnim() {
        return R.anim.fade_in;
    }

    @Override
    public int getBackExitAnim() {
        return R.anim.fade_out;
    }
}
