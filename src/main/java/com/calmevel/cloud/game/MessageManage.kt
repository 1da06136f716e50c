/*
 * Sends JSON messages from the app to the running cloud game through the HmcpVideoView's message
 * channel, with MessageType.PAY_TYPE for both methods. sendMessage wraps arbitrary data in a
 * CloudGameMessageBean. sendNormalModeMessage builds a user and environment map from
 * CloudGameSDK.configBean plus a VPN config fetched from CloudGameRepo. Both only log the delivery
 * result the video view reports back.
 */
package com.calmevel.cloud.game

import com.blankj.utilcode.util.GsonUtils
import com.calmevel.cloud.game.api.CloudGameRepo
import com.calmevel.cloud.game.bean.CloudGameMessageBean
import com.calmevel.cloud.game.enums.MessageTypeEnum
import com.google.gson.GsonBuilder
import com.privilin.hmcp.enums.MessageType
import com.privilin.hmcp.widgets.HmcpVideoView
import com.vallario.network.request.ApiRequest
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import w3.Logger2

class MessageManage(
    val videoView: HmcpVideoView
) {
    private val messageQueue = LinkedBlockingQueue<Any>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    private fun logMessageResult(msg: String, bool: Boolean, mid: String?){
        Logger2.log("向服务器发送消息:$bool  mid:$mid  msg:$msg")
    }

    /**
     * 向云端发送消息
     */
    fun sendMessage(type: MessageTypeEnum, data: Any?) {
        // data is serialized first and stored as a string, so the final message holds JSON text
        // nested inside JSON; null data becomes the JSON string "".
        val msg = CloudGameMessageBean(type, gson.toJson(data ?: ""))
        val msgStr = gson.toJson(msg)
        videoView.sendMessage(msgStr, MessageType.PAY_TYPE) { bool, mid ->
            logMessageResult(msgStr, bool, mid)
        }
    }

    /**
     * 发送普通模式的数据给云游戏
     */
    fun sendNormalModeMessage() {
        ApiRequest.getDefaultScope().launch {
            // Any exception, including one from the VPN config fetch, is printed and nothing is
            // sent.
            try {
                val vpn = CloudGameRepo().getVpnConfig()
                val userMsg = HashMap<String, Any>()
                // Missing config values fall back to "0" for userId and to empty strings for the
                // other fields, so these keys are always present.
                userMsg["userId"] = CloudGameSDK.configBean?.appUserId ?: "0"
                userMsg["qq"] = CloudGameSDK.configBean?.qq ?: ""
                userMsg["environment"] = CloudGameSDK.environmentNum()
                userMsg["gameType"] = CloudGameSDK.configBean?.gameType ?: ""
                userMsg["businessData"] = CloudGameSDK.configBean?.business ?: ""
                userMsg["mm"] = CloudGameSDK.configBean?.mm ?: ""
                userMsg["ddToken"] = CloudGameSDK.configBean?.ddToken ?: ""
                // vpnInfo and deviceInfo are added only when non-null, so the receiver may find
                // them missing.
                vpn?.let { userMsg["vpnInfo"] = it }
                CloudGameSDK.configBean?.deviceInfo?.let { userMsg["deviceInfo"] = it }
                Logger2.log("发送消息给云游戏:${GsonUtils.toJson(userMsg)}")
                videoView.sendMessage(
                    GsonUtils.toJson(userMsg),
                    MessageType.PAY_TYPE
                ) { bool, mid ->
                    Logger2.log("向服务器发送消息:$bool  mid:$mid  msg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
