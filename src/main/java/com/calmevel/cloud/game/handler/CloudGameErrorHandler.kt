/*
 * Turns an error report from the video view into a modal dialog. The error string is parsed as
 * JSON, and the status, errorCode and errorCodeWithoutCid fields are read from its data object.
 * Dismissing the dialog notifies the SDK's control listener.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.widgets.HmcpVideoView
import w3.Logger2

/**
 * 错误信息处理器
 * 负责处理游戏内的各种错误事件
 */
class CloudGameErrorHandler(
    private val activity: Activity,
    private val view: HmcpVideoView,
    private val customView: CloudGameView
) {

    /**
     * 展示错误信息弹窗
     *
     * @param type 错误类型
     * @param error 错误详情
     */
    fun handleError(type: ErrorType, error: String) {
        Logger2.error("发生错误:type:$type info:$error")
        try {
            // Text that is not JSON, or a missing data object, ends in an exception caught below;
            // then no dialog is shown and only the log line above remains.
            val errorJson = JSON.parseObject(error)
            val data = errorJson.getJSONObject("data")
            val status = data.getInteger("status")
            val errorCode = data.getInteger("errorCode")
            val errorCodeWithoutCid = data.getString("errorCodeWithoutCid")
            val content = "状态:$status\n错误码:$errorCode\nCID:$errorCodeWithoutCid"
            customView.showCommonDialog(
                content = content,
                confirmText = "我知道了"
            ) {
                CloudGameSDK.notifyControlListener()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
