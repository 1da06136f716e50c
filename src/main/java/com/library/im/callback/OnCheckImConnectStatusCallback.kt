/*
 * Activity lifecycle hook that calls onCheckImStatus whenever any activity is created, resumed,
 * paused or destroyed, so a subclass can re-check the connection each time the app's visible state
 * changes.
 */
package com.library.im.callback

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * 当需要监听服务是否还在是的时候，使用该类
 */
internal abstract class OnCheckImConnectStatusCallback : Utils.ActivityLifecycleCallbacks() {

	override fun onActivityPaused(activity: Activity) {
		super.onActivityPaused(activity)
		onCheckImStatus()
	}

	override fun onActivityResumed(activity: Activity) {
		super.onActivityResumed(activity)
		onCheckImStatus()
	}

	override fun onActivityCreated(activity: Activity) {
		super.onActivityCreated(activity)
		onCheckImStatus()
	}

	override fun onActivityDestroyed(activity: Activity) {
		super.onActivityDestroyed(activity)
		onCheckImStatus()
	}

	abstract fun onCheckImStatus()
}
