/*
 * Runs a cloud game session in an activity that starts only when given a non-null config bean,
 * passed as the "config" extra. It overrides the base class hooks to supply the inflated layout,
 * its video view and a custom overlay. initData shows the loading indicator, sets orientation and
 * launches the game. On launch success the overlay is bound to the video view and config,
 * attached, and the loading indicator is hidden.
 */
package com.calmevel.cloud.game

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Toast
import com.calmevel.cloud.game.base.BaseCloudGameActivity
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.calmevel.cloud.game.databinding.ActivityCloudGameBinding
import com.calmevel.cloud.game.view.CloudGameView
import com.privilin.hmcp.widgets.HmcpVideoView

class CloudGameActivity : BaseCloudGameActivity() {


    private lateinit var viewBinding: ActivityCloudGameBinding

    companion object {
        /**
         * A null bean shows a toast and starts nothing.
         */
        fun start(context: Context, bean: CloudGameConfigBean?) {
            if (bean == null) {
                Toast.makeText(context, "配置异常，请稍后重试", Toast.LENGTH_SHORT).show()
                return
            }
            context.startActivity(Intent(context, CloudGameActivity::class.java).apply {
                putExtra("config", bean)
            })
        }
    }

    override fun createVideoView(): HmcpVideoView {
        // The lateinit binding is set only in createContentView, so calling this earlier throws
        // UninitializedPropertyAccessException.
        return viewBinding.videoView
    }

    override fun createContentView(): View {
        viewBinding = ActivityCloudGameBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createCustomView(): CloudGameView {
        return CloudGameView(this).apply {
            id = R.id.idButton
        }
    }

    override fun onLaunchSuccess() {
        customView.bindGame(viewBinding.videoView, config)
        viewBinding.videoView.apply {
            // Removing first means a repeated success callback doesn't hit addView's error for a
            // child that already has a parent.
            removeView(customView)
            addView(customView)
        }
        viewBinding.loading.hide()
    }

    override fun onFirstFrame() {

    }

    override fun initData() {
        viewBinding.loading.show()
        // Portrait unless the config explicitly asks for landscape
        requestedOrientation = if (config.orientaion ==
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        launchGame()
    }


    override fun onDestroy() {
        super.onDestroy()
        viewBinding.loading.release()
    }
}
