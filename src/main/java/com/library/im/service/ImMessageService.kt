/*
 * Background service that owns one WebSocket connection to the IM server and republishes its route
 * messages to app code. The static start method passes address, user ID and environment through
 * the Intent to onStartCommand, which builds and connects a client unless an open one exists.
 * Route strings become ImBusinessBean values posted to imMessageLiveData on the UI thread, where
 * subscribeIm and subscribeResult filter them by operation code. Reconnects are delayed three
 * seconds and deduplicated through reconnectTask.
 */
package com.library.im.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.library.im.bean.ImBusinessBean
import com.library.im.callback.OnCheckImConnectStatusCallback
import com.library.im.callback.OnRouterEventCallback
import com.library.im.callback.OnRouterReceiveCallback
import com.library.im.client.ImWebSocketClient
import com.library.im.livedata.SingleLiveEvent
import com.library.im.task.ReconnectTask
import java.net.URI
import java.util.concurrent.TimeUnit

class ImMessageService: Service() {

	companion object {

		// 日志前缀
		internal const val LOG_TAG = "IMMessage"

		// 路由接受回调
		@JvmStatic
		var onReceiveRouter: OnRouterReceiveCallback? = null

		// 接收路由业务消息的LiveData
		internal val imMessageLiveData = MutableLiveData<ImBusinessBean>()

		// 只分发一次的LiveData
		internal val subscribeLiveData = SingleLiveEvent<ImBusinessBean>()

		// 启动IM服务
		@JvmStatic
		fun start(context: Context, address: String, userId: Long, evn: String) {
			val intent = Intent(context, ImMessageService::class.java).apply {
				putExtra("evn", evn)
				putExtra("address", address)
				putExtra("userId", userId)
			}
			context.startService(intent)
		}

		// 停止IM服务
		fun stop(context: Context) {
			val intent = Intent(context, ImMessageService::class.java)
			context.stopService(intent)
		}

		// 订阅获取结果
		@JvmStatic
		fun subscribeIm(operation: Int): SingleLiveEvent<ImBusinessBean> {
			// Each call adds another observer that stays registered, and all calls return the same
			// subscribeLiveData, which receives beans matching any operation requested so far.
			imMessageLiveData.observeForever {
				if (operation == it.operation) {
					subscribeLiveData.value = it
				}
			}
			return subscribeLiveData
		}

		// Messages reach the handler until the owner is destroyed, in the background too.
		@JvmStatic
		fun subscribeResult(owner: LifecycleOwner, operation: Int, handler: (ImBusinessBean) -> Unit) {
			val observer = Observer<ImBusinessBean> {
				if (operation == it.operation) {
					handler(it)
				}
			}
			imMessageLiveData.observeForever(observer)
			owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
				if (event == Lifecycle.Event.ON_DESTROY) imMessageLiveData.removeObserver(observer)
			})
		}
	}

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// A null intent, as on a sticky restart, starts nothing. Missing extras become an empty
		// address, user 0 and an empty environment, and an empty address makes start return early.
		intent?.let {
			start(
				address = it.getStringExtra("address") ?: "",
				userId = it.getLongExtra("userId", 0),
				evn = it.getStringExtra("evn") ?: "")
		}
		return START_STICKY
	}

	private var imWebSocketClient: ImWebSocketClient? = null

	private val statusCheckCallback = object : OnCheckImConnectStatusCallback() {
		override fun onCheckImStatus() = onCheckConnectStatus()
	}

	// 检查服务链接状态
	private fun onCheckConnectStatus() {
		// Only an existing client that is not open triggers a reconnect; if no client exists yet,
		// nothing happens.
		imWebSocketClient?.let { client ->
			if (!client.isOpen) {
				client.onReconnect()
			}
		}
	}

	fun stop() {
		imWebSocketClient?.close()
	}

	internal var reconnectTask: ReconnectTask? = null

	private fun start(address: String, userId: Long, evn: String) {
		// Removing first keeps a single registration, even though start runs on every start
		// command and every reconnect.
		ActivityUtils.removeActivityLifecycleCallbacks(statusCheckCallback)
		ActivityUtils.addActivityLifecycleCallbacks(statusCheckCallback)
		if (TextUtils.isEmpty(address)) return
		// An open client is kept; a closed or unset one is replaced by a new instance.
		if (imWebSocketClient != null && imWebSocketClient!!.isOpen) return
		val uri: URI?
		uri = URI(address)
		imWebSocketClient = ImWebSocketClient(
			uri = uri, evn = evn, userId = userId, callback = object : OnRouterEventCallback {
				override fun onConnectSucceed() {
					LogUtils.v(LOG_TAG, "IM 服务连接成功 userId:$userId")
				}

				override fun onHandshakeIng() {
					LogUtils.v(LOG_TAG, "IM握手中...")
				}

				override fun onReconnect() {
					// While a task is pending, further requests from onClose, onError or the
					// status check are ignored.
					if (reconnectTask != null) return
					LogUtils.v(LOG_TAG, "IM 正在尝试重新连接...")
					// The task closes the current client and starts a fresh one with the same
					// parameters. It then clears reconnectTask so that a later failure can
					// schedule another attempt.
					reconnectTask = ReconnectTask {
						stop()
						start(address, userId, evn)
						reconnectTask = null
					}
					ThreadUtils.executeBySingleWithDelay(reconnectTask, 3000, TimeUnit.MILLISECONDS)
				}

				override fun routerMessage(router: String) {
					LogUtils.v(LOG_TAG, "IM 执行路由:$router")
					try {
						val uri = Uri.parse(router)
						// Example: a route with query operation=5&content=abc yields
						// ImBusinessBean(5, "abc"). A non-numeric operation becomes null and a
						// missing one becomes 0. An opaque URI makes getQueryParameter throw,
						// which the catch below absorbs.
						val operation = uri.getQueryParameter("operation") ?: "0"
						val content = uri.getQueryParameter("content") ?: ""
						LogUtils.v(LOG_TAG, "解析出来的Content:$content")
						ImBusinessBean(operation.toIntOrNull(), content).let { bean ->
							ThreadUtils.runOnUiThread { imMessageLiveData.value = bean }
						}
					} catch (e: Exception) {
						e.printStackTrace()
						LogUtils.v(LOG_TAG, "IM消息异常:$e")
					}
				}
			})
		imWebSocketClient?.connect()
	}

	override fun onDestroy() {
		super.onDestroy()
		Log.i(LOG_TAG, "IM Service onDestroy")
		ActivityUtils.removeActivityLifecycleCallbacks(statusCheckCallback)
		// The lifecycle callback is removed first, so status checks no longer ask for a reconnect.
		stop()
	}
}
