package com.library.im.callback

/**
 * Receives each route the IM server asks to run.
 */
fun interface OnRouterReceiveCallback {
	fun onReceiveRouter(router: String)
}
