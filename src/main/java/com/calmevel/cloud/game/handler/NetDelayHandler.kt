/*
 * Forwards video delay updates to the game panel. Once registerDelayListener is called, the
 * netDelay of each VideoDelayInfo delivered to the listener is converted to a string and shown
 * through setGamePanelLevel.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.beans.VideoDelayInfo
import com.privilin.hmcp.widgets.HmcpVideoView

/**
 * 网络延迟处理器
 * - 监听网络延迟变化，更新游戏界面显示
 */
class NetDelayHandler(
    private val activity: Activity,
    private val videoView: HmcpVideoView,
    private val customView: CloudGameView
){
    /**
     * 注册延迟监听器
     */
    fun registerDelayListener() {
        CloudGameSDK.setVideoDelayListener { info ->
            updateNetDelay(info)
        }
    }

    /**
     * 更新显示网络延迟
     */
    private fun updateNetDelay(info: VideoDelayInfo){
        customView.setGamePanelLevel(info.netDelay.toString())
    }


}
