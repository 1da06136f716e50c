/*
 * Turns status JSON strings into UI reactions. handleStatusJson parses the integer status and the
 * optional data object and stores the code in status. It then calls dispatchStatus, which maps
 * known codes to dialogs, toasts, tips or playback calls. Four of the six dialogs end the session
 * through CloudGameSDK.exitGame on confirm. The idle-timeout and unstable-network dialogs instead
 * restart or reconnect the video view. Codes without a branch are recorded but otherwise ignored.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.view.CloudGameView
import com.calmevel.cloud.game.view.FloatingBallView
import com.privilin.hmcp.utils.StatusCallbackUtil
import com.privilin.hmcp.widgets.HmcpVideoView
import v3.MainThreadHelper
import w3.ErrorMessageHelper
import w3.Logger2
import com.blankj.utilcode.util.ToastUtils

/**
 * 云游戏状态处理器
 *
 * 职责：
 * - 解析云游戏回调的状态 JSON
 * - 根据状态码显示对应的 Dialog、Toast 提示
 * - 处理各种错误、异常情况
 *
 * 输入：
 * - videoView/customView: 云游戏视图和房间信息界面
 *
 * 输出：
 * - handleStatusJson(json): 解析状态 JSON 并处理
 * - status: 最近一次收到的状态码（供外部查询）
 */
class CloudGameStatusHandler(
    private val activity: Activity,
    private val videoView: HmcpVideoView,
    private val customView: CloudGameView,
    private val floatRootView: FloatingBallView
) {
    /**
     * 当前云游戏状态码（每次收到状态 JSON 时更新）
     */
    var status: Int = 0
        private set

    /**
     * 解析状态 JSON，记录状态码并分发处理
     * 输入参数：json 云游戏回调的状态字符串
     * */
    fun handleStatusJson(json: String) {
        w3.Logger2.log("状态变化:$json")
        try {
            // 1. 解析外层 status 状态
            val jsonObject = JSON.parseObject(json)
            // getInteger yields a boxed value. If the status key is absent, storing that null into
            // the Int property throws, and the catch below swallows the error, so status keeps its
            // previous value.
            val status = jsonObject.getInteger(StatusCallbackUtil.STATUS)
            val data = jsonObject.getJSONObject(StatusCallbackUtil.DATA)

            // 2. 持久化并且分发状态
            this.status = status
            dispatchStatus(status, data)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 根据状态码分发到对应的处理方法
     * 输入参数：status 状态码；data 状态附带的业务数据
     * */
    fun dispatchStatus(status: Int, data: JSONObject?) {
        when (status) {
            1 -> videoView.play()
            24 -> handleException()
            42 -> handleAndroidError(data)
            15 -> handlePingTimeOut()
            11 -> handleIdleTimeOut()
            5 -> handleNotice(data)
            6 -> handleNetworkUnstable()
            29 -> handleError(data)
            31 -> handleTip(data)

            else -> {}
        }
    }

    /**
     * 处理服务异常停止
     */
    private fun handleException() {
        customView.showCommonDialog(
            message = "服务异常终止，即将退出云游戏",
            confirmBtnText = "我知道了",
            onConfirm = {
                CloudGameSDK.exitGame()
            },
        )
    }

    /**
     * 处理 Android 端错误（在主线程显示）
     */
    private fun handleAndroidError(data: JSONObject?) {
        // Only this handler posts its dialog through MainThreadHelper.runOnMain. The other dialog
        // handlers call customView on whatever thread delivered the status.
        MainThreadHelper.runOnMain {
            // A missing data object or a missing stateChangeReason becomes an empty string before
            // ErrorMessageHelper formats it.
            val errorReason = data?.getString("stateChangeReason").orEmpty()
            customView.showCommonDialog(
                message = w3.ErrorMessageHelper.format(errorReason),
                confirmBtnText = "我知道了",
                onConfirm = {
                    CloudGameSDK.exitGame()
                },
            )
        }
    }

    /**
     * 处理体验时间到
     */
    private fun handlePingTimeOut() {
        customView.showCommonDialog(
            message = "本次体验已到时，即将退出云游戏",
            confirmBtnText = "我知道了",
            onConfirm = {
                CloudGameSDK.exitGame()
            },
        )
    }

    /**
     * 处理空闲超时
     */
    private fun handleIdleTimeOut() {
        customView.showCommonDialog(
            message = "长时间未操作，网络连接已断开",
            confirmBtnText = "重新连接",
            onConfirm = {
                videoView.startPlay()
            },
        )
    }

    /**
     * 处理通知
     */
    private fun handleNotice(data: JSONObject?) {
        // The nested data field is shown as it is. The toast falls back to the fixed non-WiFi
        // notice only when the data object or that field is null.
        val censorInfo = data?.getString("data") ?: "当前为非WiFi网络环境，请注意流量消耗"
        ToastUtils.showShort(censorInfo)
    }

    /**
     * 处理网络不稳定，点击后重新连接
     */
    private fun handleNetworkUnstable() {
        customView.showCommonDialog(
            message = "网络连接不稳定，请点击重试",
            confirmBtnText = "重新连接",
            onConfirm = {
                CloudGameSDK.reconnect {
                    // The video view reconnects inside the block given to CloudGameSDK.reconnect,
                    // not directly when the dialog is confirmed.
                    videoView.reconnection()
                }
            },
        )
    }

    /**
     * 处理错误，显示错误描述和错误码
     */
    private fun handleError(data: JSONObject?) {
        val message = "错误描述:${data?.getString("errorMessage")}\n错误码:${data?.getString("errorCode")}"
        customView.showCommonDialog(
            message = message,
            confirmBtnText = "我知道了",
            onConfirm = {
                CloudGameSDK.exitGame()
            },
        )
    }

    /**
     * 处理提示信息（tip 非空时显示）
     */
    private fun handleTip(data: JSONObject?) {
        // Nothing is shown if data is null, the tip key is missing, or the tip is empty. A present
        // tip is displayed for 3000 ms.
        if (data != null && data.containsKey("tip") && !TextUtils.isEmpty(data.getString("tip"))) {
            customView.showTip(data.getString("tip"), duration = 3000L)
        }
    }
}
