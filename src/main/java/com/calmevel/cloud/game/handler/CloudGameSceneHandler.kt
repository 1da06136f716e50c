/*
 * Parses scene JSON strings holding a sceneId and an optional extraInfo object, and routes each
 * scene to a listener, panel or callback action. handleSceneJson does the parsing and passes the
 * values on to handleScene, which can also be called directly with parsed values. Scene ids
 * without a branch are ignored.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.widgets.HmcpVideoView
import t3.CloudGameListener
import w3.Logger2

/**
 * 云游戏场景状态处理器
 *
 * 主要处理场景逻辑：
 * 1. 处理第一帧到来（firstFrameArrival）
 * 2. 处理进入游戏（play）
 * 3. 处理云游戏切换清晰度（cred）
 *
 * 输入：
 * - videoView/customView: 云游戏视图和房间信息界面
 *
 * 处理：
 * - firstFrameArrival: 触发 onFirstFrameArrival
 * - play：更新当前清晰度显示
 * - cred：更新清晰度显示并回调切换结果
 * 输出：
 * - handleSceneJson(json): 解析场景 JSON 并分发处理
 */
class CloudGameSceneHandler(
    private val activity: Activity,
    private val videoView: HmcpVideoView,
    private val customView: CloudGameView,
    private val customListener: CloudGameListener
) {
    fun handleSceneJson(json: String) {
        Logger2.log("CloudGameSceneHandler:$json")
        try {
            val jsonObject = JSON.parseObject(json)
            // If sceneId is absent, the null reaches the non-null parameter of handleScene and
            // throws. That error is caught below and only printed, so the screen does not change.
            val sceneId = jsonObject.getString("sceneId")
            val extraInfo = jsonObject.getJSONObject("extraInfo")
            handleScene(sceneId, extraInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleScene(sceneId: String, extraInfo: JSONObject?) {
        when (sceneId) {
            "firstFrameArrival" -> customListener.onFirstFrameArrival()
            "play" -> customView.setGamePanelNetwork(extraInfo?.getString("cur_rate") ?: "")
            "cred" -> {
                // A null extraInfo, a missing result, or any result other than 1 takes the failure
                // branch. curId falls back to an empty string, so the callback receives a non-null
                // id in both branches.
                val result = extraInfo?.getInteger("result")
                val curId = extraInfo?.getString("cur_id") ?: ""

                if (result == 1) {
                    val curRate = extraInfo?.getString("cur_rate") ?: ""
                    customView.setGamePanelNetwork(curRate)
                    CloudGameSDK.resolutionCallback?.onResult(true, curId, "切换清晰度成功")
                } else {
                    CloudGameSDK.resolutionCallback?.onResult(false, curId, "切换清晰度失败，请稍后重试")
                }
            }
        }
    }
}
