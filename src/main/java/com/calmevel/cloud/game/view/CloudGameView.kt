/*
 * Container for the in-game overlays: a game panel bound to an HmcpVideoView, a full-screen tips
 * text, a transient tips bar, a renewal prompt and modal dialogs. Callers bind once with bindGame,
 * which hands the config and video view to the panel. The other public methods only route text and
 * callbacks to the matching child view of the inflated binding. Each dialog call creates a new
 * CommonDialog and dismisses the previous one first.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.databinding.ViewCloudGameBinding
import com.calmevel.cloud.game.dialog.CommonDialog
import com.privilin.hmcp.widgets.HmcpVideoView

class CloudGameView : FrameLayout, View.OnClickListener {



    private var videoView: HmcpVideoView? = null

    var config: CloudGameConfigBean? = null
        private set

    /**
     * Guards bindGame; once set it is never cleared, so the first binding wins.
     */
    private var bound = false

    private var dialog: CommonDialog? = null

    private val binding = ViewCloudGameBinding.inflate(LayoutInflater.from(context))


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun hideFullTips() {
        binding.fullTips.visibility = GONE
    }

    fun bindGame(videoView: HmcpVideoView, config: CloudGameConfigBean) {
        // Repeat calls return before touching videoView, config or the panel, so binding again to
        // another video view has no effect.
        if (bound) {
            return
        }
        bound = true
        this.videoView = videoView
        this.config = config
        binding.gamePanelView.bind(config, videoView)
        onBindFinished()
    }


    fun onBindFinished() {

    }

    fun showCommonDialog(
        title: String? = "",
        desc: String? = "",
        okText: String? = "",
        cancelText: String? = "",
        autoExitTime: Long? = 0L,
        time: Long? = 0L,
        confirmRouter: String? = "",
        cancelRouter: String? = "",
        cancelCallback: (() -> Unit)? = {},
        okCallback: (() -> Unit)? = {}
    ) {

        // Only the latest dialog is tracked, so the earlier one is dismissed before it is
        // replaced; otherwise it would stay on screen with no reference left to close it.
        dialog?.dismiss()

        dialog = CommonDialog(
            context,
            title,
            desc,
            okText,
            cancelText,
            autoExitTime,
            time,
            confirmRouter,
            cancelRouter,
            okCallback, cancelCallback
        ).apply {
            showDialog()
        }
    }

    /**
     * The short overloads forward with named arguments, so any field they omit keeps the main
     * method's empty-string, 0L or no-op default.
     */
    fun showCommonDialog(message: String?, confirmBtn: String?, cancelBtn: String? = "", confirmRunnable: () -> Unit = {}, title: String? = "") =
        showCommonDialog(title = title, desc = message, okText = confirmBtn, cancelText = cancelBtn, okCallback = confirmRunnable)

    fun showCommonDialog(content: String?, confirmText: String?, onConfirm: () -> Unit) =
        showCommonDialog(desc = content, okText = confirmText, okCallback = onConfirm)

    fun showCommonDialog(message: String?, confirmBtnText: String?, onConfirm: () -> Unit, cancelBtnText: String? = "") =
        showCommonDialog(desc = message, okText = confirmBtnText, cancelText = cancelBtnText, okCallback = onConfirm)

    /**
     * Both tip shortcuts pass a countdown of 0, which CommonTipsView.show treats as no countdown.
     */
    fun showTip(text: String?, duration: Long?) = showCommonTips(text, 0, duration)

    fun showCommonDialogShort(text: String?, duration: Long?) = showCommonTips(text, 0, duration)


    fun showCommonTips(
        content: String?,
        countdownTime: Long? = 0,
        displayDuration: Long?
    ) {

        // A null content shows nothing. An empty string is passed on, but CommonTipsView.show then
        // skips display and leaves the bar at alpha 0.
        content?.let {
            binding.commonTipsView.show(it, countdownTime, displayDuration)
        }

    }

    fun showFullTips(tipsMessage: String?) {

        // The background depends only on whether CloudGameSDK.state equals 2: a value of 2 picks
        // colorDivider, and any other value picks colorBackground.
        if (CloudGameSDK.state != 2) {
            binding.fullTips.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.colorBackground
                )
            )
        } else {
            binding.fullTips.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.colorDivider
                )
            )
        }
        binding.fullTips.visibility = VISIBLE
        binding.fullTips.setText(tipsMessage ?: "")


    }

    /**
     * 显示续费提示
     *
     */
    fun showRenewalTips(
        title: String?,
        okText: String? = "确定",
        cancelText: String? = "取消",
        content: String? = "",
        contentNext: String? = "",
        hintTime: String? = "",
        extra2: Long? = 0L,
        cancelCallback: () -> Unit= {},
        confirmCallback: () -> Unit = {}
    ) {
        // Arguments go by position, with hintTime ahead of contentNext, unlike this method's own
        // parameter order; reordering either signature changes which text lands where.
        binding.renewalTipsView.showTip(
            title,
            okText,
            cancelText,
            content,
            hintTime,
            contentNext,
            extra2,
            cancelCallback,
            confirmCallback
        )
    }

    override fun onClick(v: View) {
        when (v.id) {

            else -> {}
        }
    }

    /**
     * 设置游戏面板等级
     */
    fun setGamePanelLevel(level: String?) {
        // A null level is passed on as "0".
        binding.gamePanelView.setDelayText(level ?: "0")
    }

    /**
     * 更新游戏面板的网络信息
     *
     */
    fun setGamePanelNetwork(level: String?) {
        binding.gamePanelView.loadResolutions(level)
    }

}
