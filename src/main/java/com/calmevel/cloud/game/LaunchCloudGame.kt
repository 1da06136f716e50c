/*
 * Launches a cloud game session in a fixed order on CloudGameSDK.scope. It sets the SDK's auth
 * service URL, initializes HmcpManager with the access key and channel from configBean, and asks
 * for phone-state and storage permissions. It then opens CloudGameActivity according to the launch
 * type. Each callback-based SDK or permission step is wrapped as a suspend function, so the chain
 * reads in order and stops at the first exception. For the 租号 type it first looks up a game
 * already running for the user and copies its cid into configBean. A CloudGameException is shown
 * in a toast; any other exception is only logged.
 */
package com.calmevel.cloud.game

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.calmevel.cloud.game.base.CloudGameException
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.CheckCloudServiceResult
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.listeners.OnGameIsAliveListener
import com.privilin.hmcp.listeners.OnInitCallBackListener
import com.vallario.expand.safeResume
import com.vallario.request.permission.RequestPermissionBuilder
import com.vallario.request.permission.callback.RequestPermissionDeniedCallback
import com.vallario.request.permission.callback.RequestPermissionGrantedCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import w3.Logger2
import permissions.PermissionDefs

/**
 * Holds the context used for the SDK, the permission dialog and the activity start, and the
 * configBean that supplies credentials and is handed to the activity after the 租号 branch may set
 * its cid.
 */
class LaunchCloudGame(
    val context: Context,
    val configBean: CloudGameConfigBean
) {

    /**
     * 获取必须要的权限
     */
    private suspend fun requestPermissions(): Any =
        suspendCancellableCoroutine { continuation ->
            RequestPermissionBuilder(context)
                .addPermissions(Manifest.permission.READ_PHONE_STATE)
                .addPermissions(PermissionDefs.Group.STORAGE)
                .permissionsDesc("我们需要读取您的手机型号和存储权限来启动云游戏")
                .setOnAllGrantedCallback {
                    // Resumes only once every requested permission is granted; startGame ignores
                    // the 0 and only waits for this to return.
                    continuation.safeResume(0)
                }
                .setOnGrantedCallback(GrantedCallback)
                .setOnDeniedCallback { _, _ ->
                    // A denial ends the launch with a message instead of leaving it waiting.
                    if (continuation.isActive) continuation.resumeWithException(CloudGameException("未获得必要权限，无法启动云游戏"))
                }
                .request()
        }

    /**
     * 检查云游戏实例
     */
    private suspend fun checkPlayingGame(): Any? =
        suspendCoroutine { continuation ->
            var isResume = false
            // The user id and token from configBean identify whose running instances the SDK looks
            // up.
            val userInfo = UserInfo()
            userInfo.userId = configBean.userId
            userInfo.userToken = configBean.userToken
            HmcpManager.getInstance().checkPlayingGame(
                userInfo,
                object : OnGameIsAliveListener {
                    // A lookup failure is treated like finding nothing: the caller gets null and
                    // launches without a new cid.
                    override fun fail(errorMessage: String?) {
                        // isResume guards against the listener firing more than once, since
                        // resuming a suspendCoroutine continuation twice throws
                        // IllegalStateException.
                        if (!isResume) {
                            continuation.resume(null)
                            isResume = true
                        }
                    }

                    override fun success(data: MutableList<*>?) {
                        // A null list and an empty list both go to the else branch; with, say, two
                        // entries only the first is returned.
                        if (data?.size != null && data.size > 0) {
                            if (!isResume) {
                                continuation.resume(data.first())
                                isResume = true
                            }
                        } else {
                            if (!isResume) {
                                continuation.resume(null)
                                isResume = true
                            }
                        }
                    }
                })
        }


    /**
     * 设置请求接口环境
     */
    private fun applyServiceUrl() {
        val bundle = Bundle()
        bundle.putString(
            HmcpManager.BUNDLE_HMCP_SAAS_AUTH_URL,
            "https://saas-rel.haimawan.com/s/rest/api"
        )
        // startGame calls this before initSdk, so the URL is already set when init runs.
        HmcpManager.getInstance().serviceUrl = bundle
    }

    /**
     * 初始化云游戏，获取云游戏实例
     */
    suspend fun initSdk(): Any =
        suspendCoroutine { continuation ->
            var isResume = false
            val hmcpConfig = Bundle()
            hmcpConfig.putString(HmcpManager.ACCESS_KEY_ID, configBean.accessKeyId)
            hmcpConfig.putString(HmcpManager.CHANNEL_ID, configBean.channelId)
            HmcpManager.getInstance()
                .init(hmcpConfig, context, object : OnInitCallBackListener {
                    override fun fail(errorMessage: String?) {
                        //获取云游戏实例失败
                        Logger2.log("云游戏初始化失败:$errorMessage")
                        if (!isResume) {
                            // A null SDK message becomes an empty string, so the toast in
                            // startGame would then show empty text.
                            continuation.resumeWithException(CloudGameException(errorMessage ?: ""))
                            isResume = true
                        }
                    }

                    override fun success() {
                        if (!isResume) {
                            //获取云游戏实例成功
                            Logger2.log("云游戏初始化成功")
                            // Resumes with 0 only to signal completion; callers do not use the
                            // value.
                            continuation.resume(0)
                            isResume = true
                        }
                    }
                }, true, false)
        }


    fun startGame() {
        // The steps run one after another in a single coroutine; an exception from any step skips
        // the rest and lands in the catch below.
        CloudGameSDK.scope.launch {
            try {
                //1、设置接口环境
                applyServiceUrl()
                //2、初始化云游戏，获取云游戏实例
                initSdk()
                //3、获取必要的权限
                requestPermissions()
                //4、启动云游戏
                when (configBean.launchType) {
                    // These three types, like 获取控制权 below, open the activity directly with
                    // configBean unchanged.
                    LaunchTypeEnum.云游戏托管, LaunchTypeEnum.普通托管, LaunchTypeEnum.更新授权 -> {
                        CloudGameActivity.start(context, configBean)
                    }

                    LaunchTypeEnum.租号 -> {
                        // The first running instance, if any, is cast to ChannelInfo; when none is
                        // found, cid keeps whatever value configBean already held.
                        val result = checkPlayingGame() as CheckCloudServiceResult.ChannelInfo?
                        result?.let { configBean.cid = it.cid }
                        CloudGameActivity.start(context, configBean)
                    }

                    LaunchTypeEnum.获取控制权 -> {
                        CloudGameActivity.start(context, configBean)
                    }

                    // With no launch type set, the steps above still run but no activity is
                    // started.
                    null -> {

                    }
                }
            } catch (e: Exception) {
                // Only a CloudGameException, which carries user-facing text such as an init
                // failure or denied permissions, reaches a toast.
                if (e is CloudGameException) {
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                } else {
                    Logger2.error(e.message)
                }
            }
        }
    }

    /**
     * Only logs each granted result; the launch continues from the all-granted callback, not from
     * here.
     */
    private object GrantedCallback : RequestPermissionGrantedCallback {
        override fun onGranted(isGranted: Boolean, grantedPermissions: MutableList<String>) {
            Log.i("===>>>", "OnGranted:")
        }
    }

    private object DeniedCallback : RequestPermissionDeniedCallback {
        override fun onDenied(
            deniedPermissions: MutableList<String>,
            isPermanentDenied: Boolean
        ) {
        }
    }
}
