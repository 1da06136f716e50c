/*
 * Draggable floating view, shown over all screens with EasyFloat, whose check button starts the
 * installer through MultiAppHelper. showInBackground moves to the UI thread before it builds the
 * float, which is tagged so that clearState can remove it. While the float is shown, its tag is
 * held in PendingAppQueue; dismissing it removes the tag.
 */
package com.calmevel.multiapp.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.multiapp.MultiAppHelper
import com.calmevel.multiapp.R
import com.calmevel.multiapp.databinding.DialogSandBoxConfirmLoginBinding
import com.calmevel.multiapp.utils.PendingAppQueue
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

internal class SandBoxConfirmLoginDialog : LinearLayout, View.OnClickListener {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        addView(viewBinding.root)
        // The view acts as its own click listener, and onClick picks the action by view id.
        viewBinding.checkBtn.setOnClickListener(this)
    }

    private val viewBinding by lazy {
        DialogSandBoxConfirmLoginBinding.inflate(LayoutInflater.from(context), this, false)
    }

    fun showInBackground() {
        ThreadUtils.runOnUiThread {
            showDialog()
        }
    }

    private fun showDialog() {
        // AUTO_SIDE pulls the float to the nearer screen edge after a drag, and CENTER_HORIZONTAL
        // sets where it first appears.
        EasyFloat.with(context.applicationContext)
            .setLayout(this)
            .setDragEnable(true)
            .setSidePattern(SidePattern.AUTO_SIDE)
            .setGravity(Gravity.CENTER_HORIZONTAL)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setTag(FLOAT_CONFIRM_LOGIN_DIALOG_TAG)
            .registerCallback {
                createResult { show, _, _ ->
                    if (show) {
                        PendingAppQueue.instance.addPending(FLOAT_CONFIRM_LOGIN_DIALOG_TAG)
                    }
                }
                show {
                    PendingAppQueue.instance.addPending(FLOAT_CONFIRM_LOGIN_DIALOG_TAG)
                }
                dismiss {
                    PendingAppQueue.instance.removePending(FLOAT_CONFIRM_LOGIN_DIALOG_TAG)
                }
            }
            .show()
    }

    companion object {
        private const val FLOAT_CONFIRM_LOGIN_DIALOG_TAG = "SandBoxConfirmLoginDialog"

        fun clearState() {
            EasyFloat.dismiss(FLOAT_CONFIRM_LOGIN_DIALOG_TAG)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.checkBtn -> {
                // Each click builds a new MultiAppHelper. The float stays on screen afterwards,
                // because nothing here dismisses it.
                MultiAppHelper(context).launchInstaller()
            }
        }
    }
}
