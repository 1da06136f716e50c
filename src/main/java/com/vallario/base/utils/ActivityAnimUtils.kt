/*
 * Applies the configured activity transition animations. onOpen passes the enter pair and onBack
 * the back pair to overridePendingTransition, and each does nothing when there is no config or no
 * animation setup.
 */
package com.vallario.base.utils

import android.app.Activity
import com.vallario.base.BaseLibrary

class ActivityAnimUtils {

    companion object {

        fun onBack(context: Activity) {
            val config = BaseLibrary.getConfig()
            if (config != null) {
                val anim = config.getActivitySwitchAnim()
                if (anim != null) {
                    context.overridePendingTransition(anim.getBackLaunchAnim(), anim.getBackExitAnim())
                }
            }
        }

        fun onOpen(context: Activity) {
            val config = BaseLibrary.getConfig()
            if (config != null) {
                val anim = config.getActivitySwitchAnim()
                if (anim != null) {
                    // This only affects the transition just started, so call it right after
                    // startActivity.
                    context.overridePendingTransition(anim.getEnterLaunchAnim(), anim.getEnterExitAnim())
                }
            }
        }
    }
}
