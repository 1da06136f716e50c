/*
 * Declares four animation resource ids: a launch and an exit for entering and for going back.
 */
package com.vallario.base.anim;

public interface BaseActivitySwitchAnim {

    int getEnterLaunchAnim();

    int getEnterExitAnim();

    int getBackLaunchAnim();

    int getBackExitAnim();
}
