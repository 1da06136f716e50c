/*
 * Fades the system splash screen out on exit: on Android 12 and above it animates the splash
 * view's alpha from 1 to 0 over the given milliseconds, then removes the view and runs the
 * optional callback.
 */
package com.vallario.expand

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.animation.doOnEnd

/**
 * @Desc  设置启动页退出的动画
 */
fun Activity.applyExitAlphaAnim(duration: Long, exitCallback: (() -> Unit)? = null) {
    // Below API 31 no listener is set, so exitCallback is never invoked there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            ObjectAnimator.ofFloat(
                splashScreenView,
                View.ALPHA,
                1.0f, 0.0f
            ).run {
                this.duration = duration
                doOnEnd {
                    splashScreenView.remove()
                    exitCallback?.invoke()
                }
                start()
            }
        }
    }
}
