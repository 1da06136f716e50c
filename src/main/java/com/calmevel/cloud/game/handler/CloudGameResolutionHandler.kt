/*
 * Chooses a video resolution for rented sessions by watching delay reports. When no optimal id is
 * stored, it registers an SDK delay listener that steps the stream down whenever delay or loss
 * exceeds the limits. After a set number of reports, the listener saves the resolution in use and
 * removes itself. Once an id exists, the floating button is shown and the NetDelayHandler's
 * listener is registered. isSwitching blocks overlapping switches.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.enums.Resolution
import com.calmevel.cloud.game.view.CloudGameView
import com.calmevel.cloud.game.view.FloatingBallView
import com.privilin.hmcp.beans.VideoDelayInfo
import com.privilin.hmcp.widgets.HmcpVideoView
import w3.Logger2 as Logger
import util.ResolutionNameFormatter

/**
 * 分辨率处理器
 * 负责分辨率匹配/切换相关逻辑
 */
class CloudGameResolutionHandler(
    private val activity: Activity,
    private val videoView: HmcpVideoView,
    private val customView: CloudGameView
) {

    /**
     * A step down is triggered if either limit is exceeded. For example, a 45 ms delay with 1%
     * loss still switches.
     */
    private val maxDelayMs = 30
    private val maxPacketLossRate = 3.0f
    private var delayCheckCount = 0
    private var isSwitching = false
    private var isMatching = false

    private fun parsePacketLossRate(info: VideoDelayInfo): Float {
        return try {
            // An unparseable rate counts as 0, so packet loss alone then never triggers a switch.
            info.packetsLostRate.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }
    }

    private fun checkNetworkDelay(info: VideoDelayInfo) {
        if (isSwitching) return
        val delay = info.netDelay
        if (delay > maxDelayMs || parsePacketLossRate(info) > maxPacketLossRate) {
            switchToLowerResolution()
        }
    }

    private fun requestBestResolution(callback: () -> Unit) {
        Logger.log("开始匹配最佳清晰度")
        CloudGameSDK.setVideoDelayListener { info ->
            /* 更新延迟信息 */
            Logger.log("当前网络延迟: ${info.netDelay}ms, 丢包率: ${info.packetsLostRate}%")
            // Counts 0 through 10 are checked, so eleven reports are examined; the twelfth report
            // saves the result and unregisters the listener.
            if (delayCheckCount <= 10) {
                checkNetworkDelay(info)
            } else {
                // Falls back to 超清's id when the view has no current resolution.
                val resolutionId = videoView?.curResolution?.id ?: Resolution.超清.id.toString()
                CloudGameSDK.saveOptimalResolutionId(resolutionId)
                CloudGameSDK.setVideoDelayListener(null)
                callback()
            }
            delayCheckCount++
        }
    }

    private fun switchToLowerResolution() {
        val currResolution = videoView.curResolution
        if (currResolution != null && currResolution.id != Resolution.流畅.id.toString()) {
            // Stepping down adds one to the numeric id, so "2" becomes "3"; no switch is made when
            // the current id equals 流畅's id.
            val newResolutionId = (currResolution.id.toInt() + 1).toString()
            Logger.log("当前清晰度:${currResolution.id} 向下切换到:$newResolutionId")
            isSwitching = true
            CloudGameSDK.switchResolution(newResolutionId) { boolean, resolutionId, msg ->
                isSwitching = false
                // The returned id is passed to setPendingId whether or not the switch succeeded.
                CloudGameSDK.setPendingId(resolutionId)
                Logger.log("切换清晰度结果: succeed=$boolean, msg=$msg")
            }
        }
    }

    fun startHandler(floatRootView: FloatingBallView, delayInfoHandler: NetDelayHandler?) {
        val config = customView.config
        // Runs only for rented configs. isMatching is never reset, so a second call on the same
        // handler does nothing.
        if (config?.isRent == true && !isMatching) {
            isMatching = true
            val resolutionId = CloudGameSDK.loadOptimalResolutionId()
            Logger.log("开始匹配最佳清晰度，当前最佳清晰度ID:$resolutionId")
            if (TextUtils.isEmpty(resolutionId)) {
                // These toasts appear only when CloudGameSDK.state is not 2.
                if (CloudGameSDK.state != 2) {
                    ToastUtils.showShort("正在匹配最佳清晰度，请稍后...(正式环境不展示此提示)")
                }
                requestBestResolution {
                    Logger.log("最佳清晰度匹配结束...")
                    delayInfoHandler?.registerDelayListener()
                    floatRootView.setFloatButtonGone(false, 1000L)
                    if (CloudGameSDK.state != 2) {
                        ToastUtils.showLong("本单已匹配最佳清晰度:${ResolutionNameFormatter.format(CloudGameSDK.loadOptimalResolutionId())} (正式环境不展示此提示)")
                    }
                }
            } else {
                floatRootView.setFloatButtonGone(false, 1000L)
                delayInfoHandler?.registerDelayListener()
                if (CloudGameSDK.state != 2) {
                    ToastUtils.showLong("本单已匹配最佳清晰度:${ResolutionNameFormatter.format(resolutionId)} (正式环境不展示此提示)")
                }
            }
        }
    }
}
