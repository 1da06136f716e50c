/*
 * Debug panel whose buttons turn taps into messages for the hosting activity. The binding is
 * inflated without a parent and added as the only child in the constructor. Each click handler
 * casts the view's context to BaseCloudGameActivity and sends one MessageTypeEnum value through
 * its messageManage with an empty payload. The view must therefore be created with that activity
 * as its context, or the cast throws on the first tap.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmevel.cloud.game.base.BaseCloudGameActivity
import com.calmevel.cloud.game.databinding.ViewCloudGameDebugBinding
import com.calmevel.cloud.game.enums.MessageTypeEnum

class CloudGameDebugView: FrameLayout {

    /**
     * Property initializers run before the secondary constructor body, so the binding already
     * exists when it is added and its buttons are wired.
     */
    private val binding = ViewCloudGameDebugBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        binding.deleteBtn.setOnClickListener {
            onDeleteDataBaseClick(context, it)
        }
        binding.updateBtn.setOnClickListener {
            onUpdateClick(it)
        }
        binding.launchGame.setOnClickListener {
            onLaunchGameClick(context, it)
        }
        binding.exitGame.setOnClickListener {
            onExitGameClick(context, it)
        }
        binding.queryAllData.setOnClickListener {
            onQueryDataBaseClick(context, it)
        }
    }

    /**
     * 删除数据库点击事件
     */
    private fun onDeleteDataBaseClick(context: Context, view: View) {
        (context as BaseCloudGameActivity).messageManage.sendMessage(MessageTypeEnum.DELETE_DATA_BASE, "")
    }

    private fun onUpdateClick(view: View) {

    }


    private fun onLaunchGameClick(context: Context, view: View) {
        (context as BaseCloudGameActivity).messageManage.sendMessage(MessageTypeEnum.LAUNCH_GAME, "")
    }

    private fun onExitGameClick(context: Context, view: View) {
        (context as BaseCloudGameActivity).messageManage.sendMessage(MessageTypeEnum.EXIT_GAME, "")
    }

    private fun onQueryDataBaseClick(context: Context, view: View) {
        (context as BaseCloudGameActivity).messageManage.sendMessage(MessageTypeEnum.QUERY_DATA_BASE, "")
    }

}
