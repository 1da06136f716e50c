/*
 * Parses middleware messages from the cloud game into MiddleWareMessageBean and reacts to each
 * message type, checked against the launch type and user type in the view's config. Depending on
 * the type, it sets authorization flags on the SDK's video config, shows or hides full-screen
 * tips, and shows dialogs whose confirm action mostly calls CloudGameSDK.notifyControlListener.
 * Unknown types and blank input are ignored, and so is JSON that fails to parse.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import android.text.TextUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.bean.MiddleWareMessageBean
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.calmevel.cloud.game.view.CloudGameView
import com.google.gson.Gson
import com.privilin.hmcp.widgets.HmcpVideoView

/**
 * 消息处理器
 * 负责处理游戏内弹窗、授权等与消息相关的逻辑
 */
class CloudGameMessageHandler(
    private val activity: Activity,
    private val view: HmcpVideoView,
    private val customView: CloudGameView
) {

    fun handleMessageJson(middleWareMessageJsonStr: String?) {
        try {
            // Null or empty strings are skipped; Gson errors are caught and only printed.
            if (!TextUtils.isEmpty(middleWareMessageJsonStr)) {
                val messageDTO = Gson().fromJson(middleWareMessageJsonStr, MiddleWareMessageBean::class.java)
                if (messageDTO != null) {
                    dispatchMessage(messageDTO)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dispatchMessage(messageDTO: MiddleWareMessageBean) {
        // This is null when the view has no config, and no launch-type branch below matches null.
        val currentLaunchType = customView.config?.launchType
        when (messageDTO.type) {
            "AUTHORIZATION_SUCCEED" -> {
                when (currentLaunchType) {
                    // For these two launch types, success only records the flag and tells the user
                    // to confirm the login by hand; the dialog action is empty, so the control
                    // listener is not notified here.
                    LaunchTypeEnum.云游戏托管, LaunchTypeEnum.更新授权 -> {
                        CloudGameSDK.videoConfig.cloudGameAuthorizeStatus.set(true)
                        customView.showCommonDialog(content = "点击【开始游戏】确认已正常上号，再点击上方【我已登录】按钮完成授权", confirmText = "我知道了") {}
                    }
                    LaunchTypeEnum.普通托管 -> {
                        CloudGameSDK.videoConfig.normalModeAuthorizeStatus.set(true)
                        customView.hideFullTips()
                        customView.showCommonDialog(content = "登录成功", confirmText = "我知道了") {
                            CloudGameSDK.notifyControlListener()
                        }
                    }
                    else -> {}
                }
            }
            "QQ_LOGIN_SUCCEED" -> {
                customView.showFullTips("检测到登录成功，正在处理中，请稍后...")
            }
            "AUTHORIZATION_FAILURE" -> {
                // Failure clears the normal-mode flag but leaves the cloud-game flag unchanged.
                CloudGameSDK.videoConfig.normalModeAuthorizeStatus.set(false)
                customView.hideFullTips()
                customView.showCommonDialog(content = "托管失败，请稍后再试", confirmText = "我知道了") {
                    CloudGameSDK.notifyControlListener()
                }
            }
            "AUTHORIZATION_INVALID" -> {
                if (currentLaunchType == LaunchTypeEnum.租号) {
                    customView.showCommonDialog(content = "云游戏登录失败，请返回订单页重新启动", confirmText = "我知道了") {
                        CloudGameSDK.notifyControlListener()
                    }
                }
            }
            "AUTHORIZATION_LOGIN_OUT" -> {
                // The logout dialog appears only for users whose config userType equals
                // CloudGameSDK.cloudUserType.
                if (customView.config?.userType == CloudGameSDK.cloudUserType) {
                    customView.showCommonDialog(content = "检测到游戏已退出登录，请重新启动游戏上号", confirmText = "我知道了") {
                        CloudGameSDK.notifyControlListener()
                    }
                }
            }
        }
    }
}
