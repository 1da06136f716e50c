/*
 * WebSocket client that replies to the server's hello with a route-type hello, which carries the
 * user ID, environment and package name, and then turns route replies into OnRouterEventCallback
 * calls. Abnormal closes and errors both ask for a reconnect through the same callback. The
 * callback decides how the reconnect is carried out; this class only reports the need for one.
 */
package com.library.im.client

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.library.im.bean.ImMessageBean
import com.library.im.callback.OnRouterEventCallback
import com.library.im.service.ImMessageService.Companion.LOG_TAG
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

internal class ImWebSocketClient(
    uri: URI,
    val evn: String = "dev",
    val userId: Long,
    val callback: OnRouterEventCallback)
	: WebSocketClient(uri) {

	override fun onOpen(handshakedata: ServerHandshake?) {
		LogUtils.v(LOG_TAG, "连接已打开")
	}

	override fun onMessage(message: String?) {
		LogUtils.v(LOG_TAG, "收到消息:$message")
		try {
			val imBean = Gson().fromJson(message, ImMessageBean::class.java)

			// Messages with a missing or unknown type are dropped without notifying the callback,
			// and so is unparseable JSON, whose exception is caught below.
			imBean?.type?.let {
				when (it) {
					"hello" -> {
						val helloBean = ImMessageBean().apply {
							action = "hello"
							type = "route"
							userId = this@ImWebSocketClient.userId
							active = evn
							pkgName = AppUtils.getAppPackageName()
						}
						send(helloBean.toJson())
						LogUtils.v(LOG_TAG, "向IM服务器发送数据:${helloBean.toJson()}")
					}
					"route" -> {
						when (imBean.action) {
							"hello" -> callback.onHandshakeIng()
							"success" -> callback.onConnectSucceed()
							"failure" -> callback.onReconnect()
							"run" -> imBean.route?.let { callback.routerMessage(it) }
						}
					}
					else -> {}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onClose(code: Int, reason: String?, remote: Boolean) {
		LogUtils.v(LOG_TAG, "关闭连接 code:$code reason:$reason remote:$remote")
		// Code 1000 is the WebSocket normal closure; any other close code asks for a reconnect.
		if (code != 1000) {
			this.callback.onReconnect()
		}
	}

	override fun onError(e: Exception?) {
		LogUtils.v(LOG_TAG, "连接异常 error:$e")
		// 异常了应该尝试重连
		callback.onReconnect()
	}

	fun onReconnect() {
		callback.onReconnect()
	}
}
