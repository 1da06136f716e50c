/*
 * Top banner for the trusteeship flow: initView stores the config and video view, wires the
 * completion button and starts the countdown, and show slides the banner down from one height
 * above. The button notifies the control listener directly unless the SDK-wide launch type is
 * 云游戏托管. In that case it first calls completeTrusteeship and notifies only on success, or from the
 * failure dialog's negative action.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.databinding.ViewGameTrusteeshipBinding
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.privilin.hmcp.widgets.HmcpVideoView
import util.ColorUtils

class GameTrusteeshipView : FrameLayout {

    @JvmOverloads
    constructor(context: Context,attributeSet: AttributeSet? = null) : super(context,attributeSet)

    private val binding: ViewGameTrusteeshipBinding
    private var videoView: HmcpVideoView ?= null
    private var configBean: CloudGameConfigBean? = null
    init {
        binding = ViewGameTrusteeshipBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)
    }

    fun initView(cloudGameConfigBean: CloudGameConfigBean, videoView: HmcpVideoView?) {
        this.videoView = videoView
        this.configBean = cloudGameConfigBean
        binding.completeBtn.setOnClickListener {
            // Checks CloudGameSDK.configBean, not the config passed to initView.
            if (CloudGameSDK.configBean?.launchType == LaunchTypeEnum.云游戏托管)
            {
                CloudGameSDK.getCloudGameManager().completeTrusteeship { success, msg ->
                    if (success){
                        CloudGameSDK.notifyControlListener()
                    }else{
                        CloudGameSDK.showCommonDialogDefaults(msg = msg, confirmText = "我知道了", cancelText = "退出", onNegativeClick = {
                            CloudGameSDK.notifyControlListener()
                        })
                    }
                }
            }else {
                CloudGameSDK.notifyControlListener()
            }
        }

        binding.completeBtn.setTextColor(ColorUtils.getColor(context, R.color.colorPrimary))

        initTimer()
    }

    fun show() {
        visibility = VISIBLE
        // As in the settings panel, a height of 0 before layout means the banner appears without
        // sliding.
        translationY = -height.toFloat()
        animate().translationY(0f).setDuration(500).start()
    }

    private fun initTimer() {
        // No countdown starts when playTime is null or not positive; a null countDownTimer starts
        // it at 0.
        if (configBean?.playTime!=null && configBean?.playTime!! > 0)
        {
            binding.timerView.startCountdown(configBean?.countDownTimer?:0)
        }
    }

    /**
     * A null argument leaves the current text in place, so either field can be updated alone.
     */
    fun setDescAndButtonText(desc: String?, buttonText: String?) {
        if (desc != null) {
            binding.desc.text = desc
        }
        if (buttonText != null) {
            binding.completeBtn.text = buttonText
        }
    }
}
