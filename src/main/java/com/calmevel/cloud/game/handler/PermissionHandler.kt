/*
 * Requests camera or microphone permission at runtime and reports the outcome to the video view.
 * requestPermission matches the permission string and builds a RequestPermissionBuilder request
 * for that single permission. The granted and denied callbacks of that request each call
 * handlePermissionResult with the same permission and a boolean. Any other permission string is
 * logged and otherwise ignored, so no result is reported for it.
 */
package com.calmevel.cloud.game.handler

import android.app.Activity
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.widgets.HmcpVideoView
import com.vallario.request.permission.RequestPermissionBuilder
import w3.Logger2

/**
 * 权限处理器
 *
 * 职责：
 * - 处理云游戏所需的运行时权限
 * - 监听权限授予结果并通知云游戏视图
 *
 * 输入：
 * - permissions: 权限字符串（如 Manifest.permission.CAMERA）
 * - activity: 用于申请权限的 Activity
 * - videoView: 用于回调权限结果的云游戏视图
 *
 * 处理：
 * - 根据权限类型调用对应的申请逻辑
 * - 使用 RequestPermissionBuilder 申请权限
 * - 监听权限授予成功/失败的回调
 *
 * 输出：
 * - requestPermission(permission): 申请指定权限
 * - 权限结果通过 videoView.handlePermissionResult(permission, granted) 传递
 *
 * 支持的权限：
 * - CAMERA: 相机权限（用于拍照）
 * - RECORD_AUDIO: 音频权限（用于语音输入）
 */
class PermissionHandler(
    private val activity: Activity,
    private val videoView: HmcpVideoView,
    private val customView: CloudGameView
) {
    /**
     * 申请权限
     * 输入参数：permissions: 权限字符串（支持：CAMERA / RECORD_AUDIO）
     * */
    fun requestPermission(permissions: String) {
        Logger2.log("申请权限:$permissions")
        when (permissions) {
            android.Manifest.permission.CAMERA -> requestCameraPermission()
            android.Manifest.permission.RECORD_AUDIO -> requestAudioPermission()
        }
    }

    /**
     * 申请相机权限
     */
    private fun requestCameraPermission() {
        // The description text is passed to the builder along with the permission. Both callbacks
        // ignore their arguments and report a fixed CAMERA result.
        RequestPermissionBuilder(activity)
            .addPermissions(android.Manifest.permission.CAMERA)
            .permissionsDesc("我们需要您的相机权限来拍照")
            .setOnAllGrantedCallback { _ ->
                // 全部授予成功后，将结果回调给云游戏视图
                videoView.handlePermissionResult(android.Manifest.permission.CAMERA, true)
            }
            .setOnDeniedCallback { _, _ ->
                // 权限被拒绝，通知云游戏视图
                videoView.handlePermissionResult(android.Manifest.permission.CAMERA, false)
            }
            .request()
    }

    /**
     * 申请音频权限
     */
    private fun requestAudioPermission() {
        // Unlike the camera path, the granted branch starts recording on the video view before
        // reporting the result. Recording therefore begins only after the audio permission is
        // granted.
        RequestPermissionBuilder(activity)
            .addPermissions(android.Manifest.permission.RECORD_AUDIO)
            .permissionsDesc("我们需要您的音频权限来语音输入")
            .setOnAllGrantedCallback { _ ->
                // 全部授予后，开始录音
                videoView.startRecord()
                // 权限结果回调给云游戏视图
                videoView.handlePermissionResult(android.Manifest.permission.RECORD_AUDIO, true)
            }
            .setOnDeniedCallback { _, _ ->
                // 权限被拒绝
                videoView.handlePermissionResult(android.Manifest.permission.RECORD_AUDIO, false)
            }
            .request()
    }


}
