package com.library.im.callback

/**
 * Events of the IM websocket: handshake, connected, reconnect needed, and a route to run.
 */
interface OnRouterEventCallback {
	fun onConnectSucceed()

	fun onHandshakeIng()

	fun onReconnect()

	fun routerMessage(router: String)
}
