/*
 * Slide-in settings panel for a running cloud game session: it shows a countdown timer, a delay
 * readout, an exit button and a two-column grid of stream resolutions, and picking a grid cell
 * switches the bound HmcpVideoView. bind must run before anything else, because it stores the
 * video view and config, builds the resolution adapter, starts the countdown and registers the
 * rent-mode timer callbacks. show and hide slide the panel horizontally from and to its left edge,
 * keep the showing flag, and report the new state through onViewStatusChangeCallback. A swipe
 * caught by the gesture detector in onTouchEvent also calls hide.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ClickUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.adapter.ResolutionAdapter
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.bean.ResolutionInfoBean
import com.calmevel.cloud.game.databinding.ViewCloudGameSettingBinding
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.ResolutionInfo
import com.privilin.hmcp.widgets.HmcpVideoView
import com.vallario.expand.getDp
import java.util.concurrent.TimeUnit
import t3.SwipeListener
import util.ColorUtils
import v3.ViewUtils
import w3.Logger2

class GameSettingPanelView :FrameLayout{

    @JvmOverloads
    constructor(context: Context,attributeSet: AttributeSet? = null) : super(context,attributeSet)

    private var showing: Boolean = false
    /**
     * onTouchEvent feeds this every touch, and its SwipeListener calls hide when it reports a
     * swipe.
     */
    private val gestureDetector: GestureDetector
    private var binding: ViewCloudGameSettingBinding
    private var videoView: HmcpVideoView ?= null
    /**
     * Optional: show and hide test isInitialized before invoking it, so leaving it unset is
     * allowed; it receives true when the show animation starts and false when the hide animation
     * ends.
     */
    lateinit var onViewStatusChangeCallback: (Boolean) -> Unit
    private var configBean: CloudGameConfigBean? = null
    /**
     * Created only in initImageQuality, which bind calls, so calling loadResolutions before bind
     * throws UninitializedPropertyAccessException, while selectResolution catches it in its try
     * block.
     */
    private lateinit var adapter: ResolutionAdapter
    init {
        // Inflated without a parent, so the root's own layout params are not applied; addView
        // below gives it WRAP_CONTENT in both directions.
        binding = ViewCloudGameSettingBinding.inflate(LayoutInflater.from(getContext()))
        gestureDetector = GestureDetector(context, object : SwipeListener(50) {
            override fun onSwipe() {
                hide()
            }
        })
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }


    fun getRemainingTime() : Long{
        // Delegates to the timer view, so the value depends on the countdown started in bind.
        return binding.timerView.getRemainingTime()
    }

    fun isShowing(): Boolean {
        return showing
    }

    // ==================== 初始化方法 ====================
    /**
     * 初始化清晰度设置
     * 负责设置适配器、装饰器、布局管理器以及点击事件处理
     */
    private fun initImageQuality() {
        // A new adapter and a new item decoration are made on every call, so calling bind twice
        // adds a second decoration to the same RecyclerView.
        adapter = ResolutionAdapter()
        val layoutManager = GridLayoutManager(context, 2)
        binding.imageQuality.layoutManager = layoutManager
        binding.imageQuality.adapter = adapter

        // 添加 RecyclerView 装饰器以优化间距显示
        binding.imageQuality.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Column 0 gets 8dp on the right and column 1 gets 8dp on the left, giving a 16dp
                // gutter. The first row gets 7dp below and every later row 7dp above, so rows 0
                // and 1 sit 14dp apart. Offsets apply only when the layout manager is a
                // GridLayoutManager.
                val position = parent.getChildAdapterPosition(view)
                if (parent.layoutManager is GridLayoutManager){
                    val manager = parent.layoutManager as GridLayoutManager
                    val spanSizeLookup = manager.spanSizeLookup
                    val spanCount = manager.spanCount
                    // The span group index is the row and the span index is the column, both taken
                    // from the span size lookup so the offsets follow the grid's actual placement.
                    val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
                    val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
                    when (spanIndex) {
                        // 第一列：右侧留出间距
                        0 -> outRect.right = 8.getDp()
                        // 第二列：左侧留出间距
                        1 -> outRect.left = 8.getDp()
                    }
                    if (spanGroupIndex == 0) {
                        // 第一行
                        outRect.bottom = 7.getDp()
                    } else {
                        // 后续行
                        outRect.top = 7.getDp()
                    }
                }
            }
        })

        // 设置分辨率项点击监听器
        adapter.setOnItemClickListener { adapter, _, position ->
            val clickedItem = adapter.data[position] as ResolutionInfoBean

            // 如果点击的是当前已选中的分辨率，则无需操作
            if (clickedItem.isSelect) {
                // Tapping the already selected cell does nothing, so no dialog appears and no
                // second switch request is sent.
                return@setOnItemClickListener
            }

            // 检查是否需要显示切换警告
            val needWarning = isSwitchWarningNeeded(clickedItem.data)

            // When a warning is needed, the switch waits for the dialog's positive action;
            // cancelling leaves both the selection and the stream as they were.
            if (needWarning) {
                // 显示确认弹窗
                CloudGameSDK.showCommonDialogDefaults(
                    title = "卡顿提醒",
                    msg = "您当前网速较慢，切换清晰度可能画面卡顿，请确认。",
                    confirmText = "坚持切换",
                    cancelText = "暂不切换",
                    onPositiveClick = {
                        // 用户确认后继续执行切换
                        selectResolution(clickedItem)
                    }
                )
            } else {
                // 无需警告，直接切换
                selectResolution(clickedItem)
            }
        }

        // 初始加载分辨率数据
        loadResolutions("")
    }

    /**
     * 加载并显示可用的分辨率列表
     * @param bitRate 当前码率，用于标识选中的分辨率
     */
    fun loadResolutions(bitRate: String?) {
        // Rebuilds the list from HmcpManager on each call and marks every entry whose peakBitRate
        // equals bitRate, with null on either side treated as an empty string. With the initial
        // call's bitRate of "", only entries whose peakBitRate is null or empty get marked.
        val resolutionList: MutableList<ResolutionInfoBean> = ArrayList()
        val resolutionDatas = HmcpManager.getInstance().getResolutionDatas()
        Logger2.log("分辨率信息:${JSON.toJSONString(resolutionDatas)}")

        if (resolutionDatas != null) {
            for (resolution in resolutionDatas) {
                if (resolution != null) {
                    Logger2.log("清晰度:${JSON.toJSONString(resolution)}")
                    // Example: bitRate "4000" marks an entry with peakBitRate "4000"; bitRate null
                    // and peakBitRate null both become "" and also match.
                    val isDefault = (resolution.peakBitRate ?: "") == (bitRate ?: "")
                    resolutionList.add(ResolutionInfoBean(resolution, isDefault))
                }
                // The adapter is handed the same growing list after each entry, so after the loop
                // it holds every non-null entry. When resolutionDatas is null or empty, the
                // adapter keeps whatever data it had.
                adapter.setNewInstance(resolutionList)
            }
        }
    }

    /**
     * 判断切换清晰度前是否需要显示卡顿提醒
     * @param resolutionInfo 要切换到的分辨率信息
     * @return true 表示需要显示警告，false 表示直接切换即可
     */
    private fun isSwitchWarningNeeded(resolutionInfo: ResolutionInfo?): Boolean {
        // Warns only when the target id is not above the current id and is below the configured
        // optimal id. A missing or non-numeric id, no current resolution, an empty optimal id, or
        // any exception all yield false. Example: with current 3 and optimal 3, target 2 warns,
        // while target 3 and target 4 do not.
        return try {
            val targetResolutionId = resolutionInfo?.id?.toIntOrNull()
                ?: return false

            val currentResolutionId = videoView?.curResolution?.id?.toIntOrNull()
                ?: return false

            // 目标分辨率 ID 大于当前分辨率 ID 时无需警告
            if (targetResolutionId > currentResolutionId) {
                return false
            }

            // 检查最优分辨率 ID 是否已配置
            val optimalResolutionIdStr = CloudGameSDK.loadOptimalResolutionId()
            if (TextUtils.isEmpty(optimalResolutionIdStr)) {
                // 未配置最优分辨率，不进行警告
                return false
            }

            // 如果最优分辨率 ID 为空，默认为不需要警告
            if (optimalResolutionIdStr == null) {
                return false
            }

            // A non-numeric optimal id such as "abc" yields no warning rather than an exception.
            val optimalResolutionId = optimalResolutionIdStr.toIntOrNull() ?: return false

            // 目标分辨率 ID 小于最优分辨率 ID 时需要警告
            return targetResolutionId < optimalResolutionId
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 选择分辨率
     * 更新选中状态并通知视频View切换分辨率
     * @param resolutionInfoBean 要选择的分辨率信息
     */
    fun selectResolution(resolutionInfoBean: ResolutionInfoBean?) {
        // Clears every item's flag before setting the chosen one, so at most one cell stays
        // selected. A null argument clears all cells and passes null resolution data to
        // onSwitchResolution. Exceptions, including an adapter that is not yet initialised, are
        // printed and swallowed.
        try {
            // 更新适配器中所有项的选中状态
            for (info in adapter.data) {
                info.isSelect = false
            }
            resolutionInfoBean?.isSelect = true
            // 通知视频View切换分辨率
            videoView?.onSwitchResolution(0, resolutionInfoBean?.data, 0)
            // 刷新列表以更新选中状态的显示
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }

    /**
     * 初始化各个时间倒计时回调
     * 在特定的时间点显示不同的提示信息
     */
    private fun handlerCountdownCallback() {
        // 5分钟倒计时回调
        binding.timerView.addTimeCallback(TimeUnit.MINUTES.toMillis(5)) {
            // 仅在租赁模式下提示
            if (configBean?.isRent == true) {
                // Both callbacks read configBean when they fire, not when they are registered. The
                // cloud game view is looked up from the video view, and if either is missing the
                // prompt is skipped.
                val contentView = videoView?.let { ViewUtils.findCloudGameView(it) }
                contentView?.showCommonDialogShort(context.getString(R.string.stringError), duration = TimeUnit.SECONDS.toMillis(3))
            }
        }

        // 10分钟倒计时回调
        binding.timerView.addTimeCallback(TimeUnit.MINUTES.toMillis(10)) { time: Long ->
            // 仅在租赁模式下提示
            if (configBean?.isRent==true) {
                // The callback's time argument is forwarded to showRenewalTips. Of its two
                // actions, one shows a three-second tip filled with getRemainingTime(), and the
                // other calls preRenewal on the cloud game manager.
                val contentView = videoView?.let { ViewUtils.findCloudGameView(it) }
                contentView?.showRenewalTips(context.getString(R.string.stringLabel),"我要续租","放弃续租",
                    null,null,null,time,{
                        contentView.showCommonTips("本次租号剩余%s，到时将自动退出游戏",getRemainingTime(), TimeUnit.SECONDS.toMillis(3))
                    },{
                        CloudGameSDK.getCloudGameManager().preRenewal()
                    })
            }
        }
    }

    fun setDelayText(delay: String) {
        // Appends the unit itself, so callers pass the bare number; for example, "35" shows as
        // 延迟：35ms.
        binding.delay.text = "延迟：${delay}ms"
    }

    // ==================== 绑定和显示方法 ====================

    /**
     * 绑定配置信息和视频View
     * 完成各个组件的初始化和事件监听设置
     * @param cloudGameConfigBean 云游戏配置信息
     * @param videoView 视频流View对象
     */
    fun bind(cloudGameConfigBean: CloudGameConfigBean, videoView: HmcpVideoView) {
        // Stored first because initImageQuality, the switch warning and the countdown callbacks
        // all read videoView and configBean.
        this.videoView = videoView
        this.configBean = cloudGameConfigBean

        // 启动倒计时
        binding.timerView.startCountdown(cloudGameConfigBean.countDownTimer)

        // 设置退出游戏按钮点击事件
        binding.exitGameBtn.setOnClickListener {
            CloudGameSDK.notifyControlListener()
        }

        // 设置计时器文字颜色为主文本色
        binding.timerView.setTextColor(ColorUtils.getColor(context, R.color.colorText))

        // 初始化清晰度设置面板
        initImageQuality()

        // 扩大关闭按钮的点击区域
        ClickUtils.expandClickArea(binding.closeBtn, 5.getDp())

        // 设置关闭按钮点击事件
        binding.closeBtn.setOnClickListener {
            this@GameSettingPanelView.hide()
        }

        // 初始化各时间倒计时回调
        handlerCountdownCallback()
    }

    /**
     * 显示设置面板
     * 通过平移动画从左侧滑入
     */
    fun show() {
        // Guarded by the showing flag, so a second show during or after the slide-in is ignored.
        // The flag is set before the animation starts, so the guard holds immediately.
        Logger2.log("GameSettingPanelView show")
        if (isShowing()){
            Logger2.log("GameSettingPanelView 已经显示了")
            return
        }
        showing = true
        // The start offset comes from the current width, so before the first layout pass the width
        // is 0 and the panel appears without sliding.
        visibility = VISIBLE
        // 从左侧外部开始（隐藏状态）
        translationX = -width.toFloat()

        // 动画开始时触发视图显示状态变化回调
        this.animate()
            .translationX(0f)
            .setDuration(500L)
            .withStartAction {
                if (::onViewStatusChangeCallback.isInitialized) {
                    onViewStatusChangeCallback.invoke(true)
                }
            }.start()
    }

    /**
     * 隐藏设置面板
     * 通过平移动画向左侧滑动
     */
    fun hide() {
        // Not guarded: the flag clears at once, so show works again during the slide-out, and a
        // repeated hide replays the animation and reports false again.
        showing = false
        // 向左侧外部隐藏
        this.animate()
            .translationX(-width.toFloat())
            .setDuration(500L)
            .withEndAction {
                // 动画结束后隐藏View并触发视图状态变化回调
                visibility = GONE
                if (::onViewStatusChangeCallback.isInitialized) {
                    onViewStatusChangeCallback.invoke(false)
                }
            }
            .start()
    }

    // ==================== Touch事件处理 ====================

    /**
     * 处理Touch事件
     * 将Touch事件交给手势检测器处理
     * @param motionEvent Touch事件
     * @return true表示事件已处理
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Returns true for every event, so the panel consumes the whole gesture and touches do not
        // fall through to views beneath it. The detector needs every event after ACTION_DOWN.
        this.gestureDetector.onTouchEvent(motionEvent)
        return true
    }
}
