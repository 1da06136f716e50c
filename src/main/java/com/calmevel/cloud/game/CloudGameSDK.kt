/*
 * Launches cloud-game sessions and acts as the single shared hub between the host app and the
 * running game. launchGame fetches a CloudGameConfigBean from CloudGameRepo according to the
 * launch type, adds caller data, and passes it to startCloudGame, which keeps it as configBean.
 * The order and resolution helpers read configBean later. Context and the registered HmcpVideoView
 * are held only weakly. UI calls reach the CloudGameView found inside that video view, always on
 * the main dispatcher. Session-ending paths all report through the FinishCallback set with
 * setFinishCallback.
 */
package com.calmevel.cloud.game

import android.content.Context
import android.text.TextUtils
import callback.AuthorizeCallback
import callback.CloudSettings
import callback.FinishCallback
import callback.ResolutionCallback
import callback.VideoDelayCallback
import com.blankj.utilcode.util.SPUtils
import com.calmevel.cloud.game.api.CloudGameRepo
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.bean.CurrentVideoConfig
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.beans.ResolutionInfo
import com.privilin.hmcp.widgets.HmcpVideoView
import com.blankj.utilcode.util.ToastUtils
import helper.SpanHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * 云游戏SDK入口
 *
 */
object CloudGameSDK {
    // 连接状态
    var state = 0
        /**
         * Read back only through environmentNum; the static setter lets Java callers assign it
         * directly.
         */
        @JvmStatic set

    // 默认网关
    var host: String? = System.getProperty("cloudgame.api", "ZHW_HOST")
        /**
         * host is never null: the property lookup supplies a fallback, and this setter maps a null
         * assignment to the same fallback.
         */
        @JvmStatic
        set(value) {
            field = value ?: "ZHW_HOST"
        }

    /**
     * MainScope runs on Dispatchers.Main, so the launchGame coroutine and startCloudGame run on
     * the main thread.
     */
    val scope = MainScope()
    val videoConfig = CurrentVideoConfig()

    val repo = CloudGameRepo()

    /**
     * Weak, so this process-wide object does not keep an Activity alive; launchGame and
     * startCloudGame replace it, and getContextString reads it.
     */
    var contextRef: WeakReference<Context>? = null
        private set

    @JvmStatic
    fun launchGame(
        context: Context,
        id: String? = "",
        launchType: LaunchTypeEnum,
        qq: String? = "",
        gameType: Int? = 0,
        deviceInfo: String? = null,
        userId: String? = "",
        params: String? = "",
        mm: String? = "",
        token: String? = ""
    ) {
        contextRef = WeakReference(context)
        scope.launch {
            // 云游戏托管, 更新授权 and 获取控制权 share getAuthLicense and differ only in the second argument:
            // 1, 3 or 4.
            val bean: CloudGameConfigBean? =
                when (launchType) {
                    LaunchTypeEnum.云游戏托管 -> repo.getAuthLicense(
                        id ?: "",
                        1
                    )
                    LaunchTypeEnum.租号 -> repo.getRentLicense(id ?: "")
                    LaunchTypeEnum.更新授权 -> repo.getAuthLicense(
                        id ?: "",
                        3
                    )
                    LaunchTypeEnum.获取控制权 -> repo.getAuthLicense(
                        id ?: "",
                        4
                    )
                    LaunchTypeEnum.普通托管 -> {
                        // 普通托管时补充本地启动参数
                        repo.getTrustConfig(qq ?: "")?.apply {
                            instantStatus = true
                            this.qq = qq
                            orientaion = 1
                            this.gameType = gameType
                            this.deviceInfo =
                                deviceInfo ?: ""
                            this.business =
                                params?.let { SpanHelper.parse(it) }
                            this.appUserId = userId
                            this.mm = mm
                        }
                    }
                }
            // A null config from any branch ends the coroutine silently, with no message to the
            // user.
            bean ?: return@launch
            bean.apply {
                this.ddToken = token
            }
            bean.dataId = bean.userId
            // An authCode overrides the requested type. For example, a 租号 launch whose bean
            // carries a non-empty authCode starts as 获取控制权.
            if (!TextUtils.isEmpty(bean.authCode)) {
                bean.launchType = LaunchTypeEnum.获取控制权
            } else {
                bean.launchType = launchType
            }
            startCloudGame(context, bean)
        }
    }

    /**
     * 启动云游戏
     */
    val cloudUserType = 1001
    /**
     * Set by startCloudGame. checkOrderStatus and the saved-resolution helpers read it.
     */
    var configBean: CloudGameConfigBean? = null
        private set

    @JvmStatic
    fun startCloudGame(context: Context, configBean: CloudGameConfigBean) {
        contextRef = WeakReference(context)
        this.configBean = configBean
        // Launch happens only when instantStatus is exactly true; both null and false show the
        // shortage toast.
        if (configBean.instantStatus == true) {
            LaunchCloudGame(context, configBean).startGame()
        } else {
            ToastUtils.showShort("当前云设备不足，请稍后重试")
        }
    }

    val settings: CloudSettings?
        get() {
            return null
        }
    var listener: AuthorizeCallback? = null
        private set

    @JvmStatic
    fun setAuthorizeCallback(listener: AuthorizeCallback) {
        this.listener = listener
    }

    /**
     * 获取控制权监听
     */
    private var controlListener: FinishCallback? = null

    /**
     * Called by notifyControlListener, so exitGame, onResultCode, lostCloudGameControl and a
     * rejected order check all end up here.
     */
    fun setFinishCallback(listener: FinishCallback?) {
        controlListener = listener
    }

    /**
     * Held by this object, so one manager is shared by the whole process.
     */
    private val cloudGameManager = CloudGameManager()

    fun getCloudGameManager() = cloudGameManager

    /**
     * 音画同步延迟监听
     */
    var playListener: VideoDelayCallback? = null
        private set

    fun setVideoDelayListener(listener: VideoDelayCallback?) {
        playListener = listener
    }

    // 只写保存，SDK内部不读取
    private var extraInfo: String? = ""

    fun setExtraInfo(value: String?) {
        extraInfo = value
    }

    /**
     * 临时公共函数
     */

    @JvmStatic
    fun showCommonDialog(
        title: String? = "",
        desc: String? = "",
        okText: String? = "",
        cancelText: String? = "",
        autoExitTime: Long? = 0,
        time: Long? = 0,
        confirmRouter: String? = "",
        cancelRouter: String? = "",
        cancelCallback: (() -> Unit)? = {},
        okCallback: (() -> Unit)? = {}
    ) {
        // Posting to Main lets callers use this from any thread. If no video view is registered,
        // or it lacks the button view, nothing is shown and neither callback runs.
        scope.launch(Dispatchers.Main) {
            gameView?.showCommonDialog(
                title,
                desc,
                okText,
                cancelText,
                autoExitTime,
                time,
                confirmRouter,
                cancelRouter,
                cancelCallback,
                okCallback
            )
        }
    }

    @JvmStatic
    fun showCommonTips(t: String?, time: Long?, duration: Long?) {
        // A null text shows nothing. A null duration becomes 0, while time passes through
        // unchanged.
        t ?: return
        scope.launch(Dispatchers.Main) {
            gameView?.showCommonTips(t, time, duration ?: 0)
        }
    }

    var resolutionCallback: ResolutionCallback? = null
        private set

    /**
     * 获取游戏view
     */
    private val gameView: CloudGameView?
        get() = videoViewRef?.get()?.findViewById(R.id.idButton)

    private var videoViewRef: WeakReference<HmcpVideoView>? = null
    var videoView: HmcpVideoView?
        get() = videoViewRef?.get()
        set(value) {
            // Assigning null is ignored. Use releaseVideoView to drop the reference.
            if (value != null) {
                videoViewRef = WeakReference(value)
            }
        }

    @JvmStatic
    fun launchByType(context: Context, id: String, type: String, token: String) {
        // Only "0" to "4" launch anything; any other string does nothing. Only id and token are
        // forwarded, and every other launchGame argument keeps its default.
        when (type) {
            "0" -> {
                launchGame(
                    context, id, LaunchTypeEnum.云游戏托管,
                    token = token
                )
            }
            "1" -> {
                launchGame(
                    context, id, LaunchTypeEnum.租号,
                    token = token
                )
            }
            "2" -> {
                launchGame(
                    context, id, LaunchTypeEnum.更新授权,
                    token = token
                )
            }
            "3" -> {
                launchGame(
                    context, id, LaunchTypeEnum.获取控制权,
                    token = token
                )
            }
            "4" -> {
                launchGame(
                    context, id, LaunchTypeEnum.普通托管,
                    token = token
                )
            }
        }
    }

    /**
     * 保存用户在当前租赁订单中最后选择的分辨率
     */

    fun saveOptimalResolutionId(id: String?) {
        val orderId = CloudGameSDK.configBean?.orderId
        // Stored as "orderId;id". For example, order "A1" with id "720" is stored as "A1;720", so
        // loadOptimalResolutionId can check the order.
        val value = "${orderId};$id"
        SPUtils.getInstance().put("theOrderOptimalResolutionId", value)
    }

    /**
     * 切换分辨率
     * @param resolutionId String
     */
    fun switchResolution(resolutionId: String, callback: ResolutionCallback?) {
        // The callback is stored before validation, so an empty id reports false through it right
        // away.
        resolutionCallback = callback
        if (TextUtils.isEmpty(resolutionId)) {
            resolutionCallback?.onResult(false, "", "分辨率ID不能为空")
            return
        }
        // If the list is missing or empty, or nothing matches, a null ResolutionInfo is passed. If
        // no video view is registered, nothing happens and the callback is not called.
        val list = videoView?.resolutionList
        var tableStreamResolution: ResolutionInfo? = null
        if (list != null && list.isNotEmpty()) {
            tableStreamResolution = list.find { it.id == resolutionId }
        }
        videoView?.onSwitchResolution(0, tableStreamResolution, 0)
    }

    /**
     * 根据订单状态执行下一步操作
     * @param callback Function0<Unit>
     * @return Unit
     */
    fun checkOrderStatus(callback: () -> Unit) {
        // Only users of type 1001 are checked against the order service. Everyone else proceeds
        // directly. A rejected order shows its message, and confirming it fires the finish
        // callback.
        if (configBean?.userType == cloudUserType) {
            repo.queryOrderStatus { isLegal, msg ->
                if (isLegal) {
                    callback.invoke()
                } else {
                    showCommonDialog(
                        desc = msg,
                        okText = "我知道了",
                        okCallback = {
                            notifyControlListener()
                        }
                    )
                }
            }
        } else {
            callback.invoke()
        }
    }

    fun notifyControlListener() {
        controlListener?.onFinish()
    }

    /** Closes the cloud-game screen. */
    fun exitGame() {
        // It only notifies the FinishCallback; any closing is left to that callback.
        notifyControlListener()
    }

    /** Reconnects only while the order allows play. */
    fun reconnect(block: () -> Unit) {
        // Runs block directly for non-1001 users.
        checkOrderStatus(block)
    }

    /** A code 1000001 answer from the cloud-game API ends the session. */
    fun onResultCode() {
        // Posts the finish notification to the main thread, whichever thread calls this.
        scope.launch(Dispatchers.Main) { notifyControlListener() }
    }

    /** The environment number sent to the cloud instance: the connection state. */
    fun environmentNum() = state

    // 最近一次切换分辨率的结果ID
    private var pendingResolutionId: String? = null

    fun setPendingId(id: String?) {
        pendingResolutionId = id
    }

    fun showCommonDialogDefaults(
        title: String? = "",
        msg: String? = "",
        confirmText: String? = "",
        cancelText: String? = "",
        onPositiveClick: (() -> Unit)? = {},
        onNegativeClick: (() -> Unit)? = {}
    ) {
        // Only titles, texts and callbacks are mapped; the timers stay 0 and the routers stay
        // empty.
        showCommonDialog(title, msg, confirmText, cancelText, cancelCallback = onNegativeClick, okCallback = onPositiveClick)
    }

    /**
     * Returns "" when no context was stored or it has been collected.
     */
    fun getContextString(id: Int) = contextRef?.get()?.getString(id) ?: ""

    /**
     * 加载本地保存的当前租赁订单的分辨率id
     */
    fun loadOptimalResolutionId(): String? {
        // Any exception while reading or parsing the stored value yields null.
        return try {
            val str = SPUtils.getInstance().getString("theOrderOptimalResolutionId", "")
            if (TextUtils.isEmpty(str)) {
                null
            } else {
                val list = str!!.split(";")
                // Continuing the example, "A1;720" returns "720" only while the current order is
                // "A1". A different order, or a value without exactly one ";", returns null.
                if (list.size == 2 && list[0] == configBean?.orderId) {
                    list[1]
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 操作权丢失
     */
    fun lostCloudGameControl() {
        // The description comes from a string resource, so it is empty if the context is gone.
        showCommonDialog(
            desc = getContextString(R.string.stringTitle),
            okText = "我知道了",
            okCallback = {
                notifyControlListener()
            }
        )
    }

    fun releaseVideoView() {
        videoView?.onDestroy()
        // Clearing the reference makes gameView null, so later dialogs and tips are dropped.
        videoViewRef = null
    }
}
