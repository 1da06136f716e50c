/*
 * Full-screen base activity that hosts a cloud game player and passes its callbacks on to helper
 * handlers. onCreate wraps the subclass's content view in a FloatingBallView and creates the video
 * and custom views. It publishes the video view to CloudGameSDK and builds MessageManage and the
 * handlers, and only then reads the serialized config from the intent and calls the subclass's
 * initData. launchGame chooses between asking for control (when an auth code is present) and a
 * bundle-driven play. onSuccess and onFirstFrameArrival drive post-launch messaging, the floating
 * ball and resolution handling. Start, restart and resume reach the player only through
 * CloudGameSDK.checkOrderStatus callbacks.
 */
package com.calmevel.cloud.game.base

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BrightnessUtils
import com.blankj.utilcode.util.StringUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.MessageManage
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.calmevel.cloud.game.enums.MessageTypeEnum
import com.calmevel.cloud.game.enums.Resolution
import com.calmevel.cloud.game.handler.CloudGameErrorHandler
import com.calmevel.cloud.game.handler.CloudGameMessageHandler
import com.calmevel.cloud.game.handler.CloudGameResolutionHandler
import com.calmevel.cloud.game.handler.CloudGameSceneHandler
import com.calmevel.cloud.game.handler.CloudGameStatusHandler
import com.calmevel.cloud.game.handler.NetDelayHandler
import com.calmevel.cloud.game.handler.PermissionHandler
import com.calmevel.cloud.game.view.CloudGameView
import com.calmevel.cloud.game.view.FloatingBallView
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.Control
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.enums.NetWorkState
import com.privilin.hmcp.enums.ScreenOrientation
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.listeners.OnContronListener
import com.privilin.hmcp.widgets.HmcpVideoView
import t3.CloudGameListener
import callback.FinishCallback
import w3.CloudGameLogHelper
import w3.Logger2

abstract class BaseCloudGameActivity : AppCompatActivity(), HmcpPlayerListener, CloudGameListener,
    View.OnSystemUiVisibilityChangeListener {
    /**
     * Incremented at the end of each onSuccess, after showQqLoginTip has read it, so the tip can
     * appear only on the first successful launch of this activity instance.
     */
    protected var successCount = 0
    lateinit var videoView: HmcpVideoView
    lateinit var customView: CloudGameView
    /**
     * Assigned only when the intent carries a "config" extra, so reading it without that extra
     * throws; onDestroy checks isInitialized for this reason.
     */
    lateinit var config: CloudGameConfigBean
    lateinit var messageManage: MessageManage
    lateinit var floatRootView: FloatingBallView


    /**
     * Built by initHandlers and reached through safe calls, so callbacks arriving before creation
     * are silently dropped.
     */
    var statusHandler: CloudGameStatusHandler? = null
    var permissionHandler: PermissionHandler? = null
    var errorHandler: CloudGameErrorHandler? = null
    var sceneHandler: CloudGameSceneHandler? = null
    var messageHandler: CloudGameMessageHandler? = null
    var resolutionHandler: CloudGameResolutionHandler? = null
    var playerHandler: NetDelayHandler? = null

    abstract fun createContentView(): View

    abstract fun createVideoView(): HmcpVideoView

    abstract fun createCustomView(): CloudGameView

    abstract fun onFirstFrame()

    abstract fun initData()

    abstract fun onLaunchSuccess()

    /**
     * Reads the lateinit videoView, customView and floatRootView, so it must run after onCreate
     * has assigned all three or it throws.
     */
    fun initHandlers() {
        statusHandler = CloudGameStatusHandler(this, videoView, customView, floatRootView)
        permissionHandler = PermissionHandler(this, videoView, customView)
        errorHandler = CloudGameErrorHandler(this, videoView, customView)
        sceneHandler = CloudGameSceneHandler(this, videoView, customView, this)
        messageHandler = CloudGameMessageHandler(this, videoView, customView)
        resolutionHandler = CloudGameResolutionHandler(this, videoView, customView)
        playerHandler = NetDelayHandler(this, videoView, customView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Only hides navigation at first; the full immersive flag set is applied by hideSystemUi
        // on the first visibility change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.setOnSystemUiVisibilityChangeListener(this)
        CloudGameLogHelper.setup(this)
        // The subclass's content view is wrapped in the floating-ball container, and that
        // container becomes the activity's root view.
        floatRootView = FloatingBallView(this, createContentView())
        setContentView(floatRootView)
        videoView = createVideoView()
        // Shared globally so SDK code can reach the player; onDestroy clears it with
        // releaseVideoView.
        CloudGameSDK.videoView = videoView
        customView = createCustomView()
        messageManage = MessageManage(videoView)
        initHandlers()
        CloudGameLogHelper.bindVideoView(this, videoView)
        // Without the extra, only a toast is shown: initData is skipped, no click, delay or finish
        // callbacks are set, and config stays unset.
        if (intent.hasExtra("config")) {
            config = intent.getSerializableExtra("config") as CloudGameConfigBean
            initData()
            videoView.setOnClickListener {
                handlerCurrentStatus()
            }
            // The non-null assertion throws if the player ever reports a null delay info.
            videoView.setVideoDelayCallback { info ->
                CloudGameSDK.playListener?.onVideoDelay(info!!)
            }
            // Lets SDK code close this activity from outside.
            CloudGameSDK.setFinishCallback(object : FinishCallback {
                override fun onFinish() {
                    finish()
                }
            })
        } else {
            Toast.makeText(this, "配置异常，请检查", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any visibility change, such as bars revealed by a swipe, immediately reapplies the immersive
     * flags.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        hideSystemUi()
    }

    /**
     * Restarts play on tap only when the status handler reports 11 or 3; any other or null status
     * does nothing. Even then, play starts only inside the checkOrderStatus callback.
     */
    fun handlerCurrentStatus() {
        val status = statusHandler?.status
        if (status == 11 || status == 3) {
            CloudGameSDK.checkOrderStatus {
                videoView.startPlay()
            }
        }
    }

    /**
     * 有授权码时获取控制权，否则直接启动游戏
     */
    fun launchGame() {
        // Requires config to be set; a non-empty auth code takes the control path and never calls
        // startGame.
        if (!TextUtils.isEmpty(config.authCode)) {
            getControlPermissions()
            return
        }
        startGame()
    }

    /**
     * Pausing and stopping reach the player at once, unlike the start and resume paths, which wait
     * for checkOrderStatus.
     */
    override fun onPause() {
        videoView.onPause()
        super.onPause()
    }

    override fun onRestart() {
        CloudGameSDK.checkOrderStatus {
            // The player is restarted with an argument of 0.
            videoView.onRestart(0)
        }
        super.onRestart()
    }

    override fun onResume() {
        CloudGameSDK.checkOrderStatus {
            videoView.onResume()
        }
        super.onResume()
    }

    override fun onStart() {
        CloudGameSDK.checkOrderStatus {
            videoView.onStart()
        }
        super.onStart()
    }

    override fun onStop() {
        videoView.onStop()
        super.onStop()
    }

    /**
     * 播放器状态回调
     */
    override fun HmcpPlayerStatusCallback(playerStatus: String?) {
        Log.i("HmCloudGameSDK", "HmcpPlayerStatusCallback:$playerStatus")
        Logger2.info("HmcpPlayerStatusCallback:$playerStatus")
        // A null status is only logged; non-null strings go to the status handler as JSON.
        playerStatus?.let {
            statusHandler?.handleStatusJson(it)
        }
    }

    /**
     * 自定义消息回调
     */
    override fun onMessage(message: String?) {
        Log.i("HmCloudGameSDK", "onMessage:$message")
        // Null messages are logged but never reach the message handler.
        message?.let {
            messageHandler?.handleMessageJson(it)
        }
        Logger2.info("云游戏收到消息:$message")
    }

    override fun onCloudPlayerKeyboardStatusChanged(status: CloudPlayerKeyboardStatus?) {
        Log.i("HmCloudGameSDK", "onCloudPlayerKeyboardStatusChanged:$status")
        Logger2.debug("onCloudPlayerKeyboardStatusChanged:$status")
    }

    override fun onError(errorType: ErrorType?, errorInfo: String?) {
        Log.i("HmCloudGameSDK", "errorType:$errorType errorInfo:$errorInfo")
        // The error handler is called only when both type and info are non-null; otherwise the
        // error is only logged.
        errorType?.let { type ->
            errorInfo?.let { info ->
                errorHandler?.handleError(type, info)
            }
        }
    }

    /**
     * Runs the subclass hook, sets up the floating ball and logs the cloud id. It then sends
     * either the normal-mode message or ORDER_INFO with the whole config, may show the QQ tip, and
     * uploads the cloud id for non-普通托管 launches.
     */
    override fun onSuccess() {
        onLaunchSuccess()
        updateFloatBall()
        Logger2.info("启动游戏成功 cid:${HmcpManager.getInstance().cloudId}")
        Logger2.info("启动游戏成功:$config")
        // Launch type is read from customView.config here, while updateFloatBall reads it from
        // this activity's config.
        if (customView.config?.launchType == LaunchTypeEnum.普通托管) {
            messageManage.sendNormalModeMessage()
        } else {
            messageManage.sendMessage(MessageTypeEnum.ORDER_INFO, config)
        }
        // Must run before successCount++ so that the first success still sees 0.
        showQqLoginTip()
        CloudGameSDK.settings
        if (customView.config?.launchType != LaunchTypeEnum.普通托管) {
            CloudGameSDK.repo.uploadData(HmcpManager.getInstance().cloudId)
        }
        successCount++
    }



    override fun onInputDevice(device: Int, operationType: Int) {
        Log.i("HmCloudGameSDK", "onInputDevice device:$device operationType:$operationType")
        Logger2.debug("onInputDevice:$device operationType:$operationType")
    }

    override fun onInterceptIntent(intent: String?) {
        Log.i("HmCloudGameSDK", "onInterceptIntent:$intent")
        Logger2.debug("onInterceptIntent:$intent")
    }

    override fun onExitQueue() {
        Log.i("HmCloudGameSDK", "onExitQueue")
        Logger2.info("退出游戏")
        // Leaving the queue closes the activity directly, without a confirmation dialog.
        finish()
    }

    override fun onPlayerError(errorCode: String?, errorMsg: String?) {
        Log.i("HmCloudGameSDK", "onPlayerError errorCode:$errorCode errorMsg:$errorMsg")
        Logger2.debug("onPlayerError:$errorCode msg:$errorMsg")
    }

    override fun onCloudDeviceStatus(status: String?) {
        Log.i("HmCloudGameSDK", "onCloudDeviceStatus:$status")
        Logger2.debug("onCloudDeviceStatus:$status")
    }

    override fun onSceneChanged(scene: String?) {
        Log.i("HmCloudGameSDK", "onSceneChanged:$scene")
        scene?.let {
            // Null scenes are logged only; others go to the scene handler as JSON.
            sceneHandler?.handleSceneJson(it)
        }
    }

    override fun onInputMessage(message: String?) {
        Log.i("HmCloudGameSDK", "onInputMessage:$message")
        Logger2.debug("onInputMessage:$message")
    }

    override fun onMiscResponse(message: String?) {
    }

    override fun onPlayStatus(status: Int, value: Long, message: String?) {
        Log.i("HmCloudGameSDK", "onPlayStatus status:$status value:$value data:$message")
        Logger2.info("onPlayStatus:$status value:$value data:$message")
    }

    override fun onFirstFrameArrival() {
        // The subclass hook runs first; the resolution handler then starts with the floating-ball
        // root and the net delay handler.
        onFirstFrame()
        Logger2.info("获取到游戏的第一帧画面...")
        resolutionHandler?.startHandler(floatRootView, playerHandler)
    }



    override fun onNetworkChanged(netState: NetWorkState?) {
        Log.i("HmCloudGameSDK", "onNetworkChanged:$netState")
        Logger2.info("onNetworkChanged:$netState")
    }

    override fun onPermissionNotGranted(permission: String?) {
        Log.i("HmCloudGameSDK", "onPermissionNotGranted:$permission")
        // Null permission names are ignored after logging.
        permission?.let {
            permissionHandler?.requestPermission(it)
        }
    }

    /**
     * Builds UserInfo and Control from config and asks the player for control via contronPlay. On
     * success it sends UPDATE_ORDER_INFO; a failure, a lost control or any exception during setup
     * shows a dialog whose confirm notifies the SDK control listener.
     */
    fun getControlPermissions() {
        try {
            Logger2.info("开始获取控制权...")
            val userInfo = UserInfo().apply {
                userId = config.userId
                userToken = config.userToken
                // A null userType becomes 0.
                userType = config.userType?.toInt() ?: 0
            }
            videoView.setUserInfo(userInfo)
            val control = Control().apply {
                cid = config.cid
                cameraOpenPermissionCheck = true
                accessKeyID = config.accessKeyId
                pinCode = config.authCode
                isIPV6 = false
                // Only 0 gives landscape; any other value, such as 1 or -1, gives portrait.
                if (config.orientaion == 0) {
                    orientation = ScreenOrientation.LANDSCAPE
                } else {
                    orientation = ScreenOrientation.PORTRAIT
                }
            }
            videoView.contronPlay(config.streamType, control, object : OnContronListener {
                override fun contronResult(isSuccess: Boolean, msg: String?) {
                    Logger2.info("开始获取控制权结果：$isSuccess msg:$msg")
                    if (isSuccess) {
                        // Reports the order again once control is granted.
                        messageManage.sendMessage(MessageTypeEnum.UPDATE_ORDER_INFO, config)
                    } else {
                        customView.showCommonDialog(
                            message = msg ?: "获取控制权失败",
                            confirmBtn = "我知道了",
                            confirmRunnable = {
                                CloudGameSDK.notifyControlListener()
                            }
                        )
                    }
                }

                override fun pinCodeResult(isSuccess: Boolean, cid: String?, pinCode: String?, msg: String?) {
                }

                override fun contronLost() {
                    // Shown whenever the player reports that control was lost after it was
                    // granted.
                    customView.showCommonDialog(
                        message = "网络不稳定，控制权已丢失，请尝试重新操作",
                        confirmBtn = "我知道了",
                        confirmRunnable = {
                            CloudGameSDK.notifyControlListener()
                        }
                    )
                }

                override fun controlDistribute(isGot: Boolean, cids: List<*>?, msg: String?) {}

                override fun controlQuery(isSuccess: Boolean, queue: List<*>?, message: String?) {}
            })

        } catch (e: Exception) {
            e.printStackTrace()
            customView.showCommonDialog(
                message = "获取控制权异常:$e",
                confirmBtn = "我知道了",
                confirmRunnable = {
                    CloudGameSDK.notifyControlListener()
                }
            )
        }
    }

    /**
     * When the user type differs from CloudGameSDK.cloudUserType, the launch type picks the
     * floating-ball mode; otherwise the config is only bound.
     */
    fun updateFloatBall() {
        if (config.userType != CloudGameSDK.cloudUserType) {
            floatRootView.bindConfig(config)
            if (config.launchType == LaunchTypeEnum.获取控制权) {
                floatRootView.showTrusteeship(" 请解除验证并确认游戏已登录成功", "我已完成")
                // Sets this window's brightness to 255, the top of BrightnessUtils' 0–255 range,
                // while the verification prompt is shown.
                BrightnessUtils.setWindowBrightness(window, 255)
            } else if (config.launchType == LaunchTypeEnum.普通托管) {
                // In 普通托管 mode the floating ball's back button opens the same exit confirmation as
                // the hardware back key.
                floatRootView.setBackButtonListener {
                    showBackTips()
                }
            } else {
                floatRootView.showTrusteeship()
            }
        } else {
            floatRootView.bindConfig(config)
        }
    }

    /**
     * Fills a play bundle from config and starts the stream; any exception while building it or
     * calling play shows a restart dialog.
     */
    fun startGame() {
        try {
            val userInfo = UserInfo().apply {
                userId = config.userId
                userToken = config.userToken
                userType = config.userType?.toInt() ?: 0
            }
            videoView.setUserInfo(userInfo)
            videoView.setConfigInfo(config.configInfo)
            val bundle = Bundle().apply {
                if (config.orientaion == 0) {
                    putSerializable("orientation", ScreenOrientation.LANDSCAPE)
                } else {
                    putSerializable("orientation", ScreenOrientation.PORTRAIT)
                }
                putInt("playTime", config.playTime)
                putInt("priority", 0)
                putString("appName", config.packageName)
                putString("appChannel", config.appChannel)
                putString("cToken", config.ctoken)
                putString("extraId", config.extraId)
                putString("payStr", "")
                putString("protoData", config.protoData)
                putBoolean("isShowTime", true)
                // A running instance's cid is sent so play resumes on it. When config.cid is
                // empty, the key is omitted.
                if (!TextUtils.isEmpty(config.cid)) {
                    putString("cid", config.cid)
                }
                putInt("noInputLimitTime", config.noInputTime)
                // A negative interval omits the key; 0 and above are passed through.
                if (config.cidCacheInterval >= 0) {
                    putLong("cidCacheInterval", config.cidCacheInterval)
                }
                putBoolean("allowCompatibleIpv6", false)
                putInt("streamType", config.streamType)
                // Non-rent sessions always request Resolution.流畅. Rent sessions try the stored
                // optimal id: "3" becomes 3. A null or empty value falls back to Resolution.超清,
                // and a non-numeric value makes toInt throw, which the inner catch also turns into
                // 超清.
                if (!config.isRent) {
                    putInt("resolutionId", Resolution.流畅.id)
                } else {
                    try {
                        val resolutionId = CloudGameSDK.loadOptimalResolutionId()
                        if (!TextUtils.isEmpty(resolutionId)) {
                            putInt("resolutionId", resolutionId?.toInt() ?: Resolution.超清.id)
                        } else {
                            putInt("resolutionId", Resolution.超清.id)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        putInt("resolutionId", Resolution.超清.id)
                    }
                }
                putBoolean("openCameraPermissionCheck", true)
                putBoolean("archived", config.archived)
            }
            // 日志中不输出 cToken
            Logger2.info("bundle信息:" + Bundle(bundle).apply { remove("cToken") })
            videoView.play(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            customView.showCommonDialog(
                message = "启动失败，请尝试重新启动游戏",
                confirmBtn = "我知道了",
                confirmRunnable = {
                    CloudGameSDK.notifyControlListener()
                }
            )
        }
    }

    fun showQqLoginTip() {
        // Only the first successful launch can show the tip.
        if (successCount > 0) return

        if(customView.config?.launchType == LaunchTypeEnum.普通托管){
            // 检查游戏方向是否为竖屏
            val orientation = config?.orientaion ?: -1

            // Shown only for 普通托管 launches whose orientation is 1, the portrait value used by
            // startGame. A missing QQ value becomes an empty string and is reversed with
            // StringUtils.reverse before display.
            if (orientation == 1) {
                val qqNumber = CloudGameSDK.configBean?.qq ?: ""
                val reverseQqNumber = StringUtils.reverse(qqNumber)

                customView?.showCommonDialog(
                    title = "温馨提示",
                    message = "请登录QQ为${reverseQqNumber}的账号",
                    confirmBtn = "我知道了"
                )
            }
        }

    }

    fun hideSystemUi() {
        // IMMERSIVE_STICKY makes swiped-in bars hide again by themselves; the LAYOUT flags keep
        // content laid out as if the bars were absent.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down back event is consumed and replaced by the exit dialog; every other
        // key event goes to the default dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showBackTips()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun showBackTips() {
        // Reads the launch type from CloudGameSDK.configBean, not this activity's config. Both
        // branches finish on confirm and differ only in the message text.
        val launchType = CloudGameSDK.configBean?.launchType
        if (launchType == LaunchTypeEnum.普通托管 || launchType == LaunchTypeEnum.云游戏托管) {
            customView.showCommonDialog(
                message = "当前正在托管中，确认退出吗？",
                confirmBtn = "确认",
                cancelBtn = "取消",
                confirmRunnable = {
                    finish()
                }
            )
        } else {
            customView.showCommonDialog(
                message = "当前正在游戏中，确认退出游戏吗？",
                confirmBtn = "确认",
                cancelBtn = "取消",
                confirmRunnable = {
                    finish()
                }
            )
        }
    }

    override fun onDestroy() {
        // Releases the shared reference, callback, floating ball and player before any
        // authorization result is reported.
        CloudGameSDK.releaseVideoView()
        videoView.setVideoDelayCallback(null)
        floatRootView.release()
        videoView.release()
        // For the two hosting launch types, the stored authorization status is reported to the SDK
        // listener; an unset config reports nothing.
        if (this::config.isInitialized && config.launchType == LaunchTypeEnum.云游戏托管) {
            CloudGameSDK.listener?.onCloudGameAuthorized(CloudGameSDK.videoConfig.cloudGameAuthorizeStatus.get())
        } else if (this::config.isInitialized && config.launchType == LaunchTypeEnum.普通托管) {
            CloudGameSDK.listener?.onNormalModeAuthorized(CloudGameSDK.videoConfig.normalModeAuthorizeStatus.get())
        }
        CloudGameSDK.settings
        super.onDestroy()
    }
}
