package com.library.im.task

import com.blankj.utilcode.util.ThreadUtils

/**
 * Runs the reconnect block once, off the main thread, when its delay has passed.
 */
class ReconnectTask(private val block: () -> Unit) : ThreadUtils.SimpleTask<Unit>() {
	override fun doInBackground() {
		block()
	}

	override fun onSuccess(result: Unit?) {}
}
