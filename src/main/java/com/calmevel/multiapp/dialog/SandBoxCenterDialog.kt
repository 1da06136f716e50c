/*
 * Full-screen floating dialog, drawn over every screen with EasyFloat, showing a title, a message
 * and one or two buttons. Callers chain the setters to fill in the text, then call
 * showInBackground, which moves to the UI thread before it builds the float. The float is
 * registered under a fixed tag, so clearState can dismiss it from anywhere. Its lifecycle
 * callbacks add that tag to PendingAppQueue while it is up and remove it on dismiss. Both buttons
 * only dismiss the dialog.
 */
package com.calmevel.multiapp.dialog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.multiapp.databinding.DialogSandBoxCenterBinding
import com.calmevel.multiapp.utils.PendingAppQueue
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern

internal class SandBoxCenterDialog : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // This first read of the lazy viewBinding inflates the layout, which is then attached to
        // this LinearLayout.
        addView(viewBinding.root)
        viewBinding.okBtn.setOnClickListener {
            clearState()
        }
        viewBinding.cancelBtn.setOnClickListener {
            clearState()
        }
    }

    private val viewBinding by lazy {
        DialogSandBoxCenterBinding.inflate(LayoutInflater.from(context), this, false)
    }

    fun setCancelText(text: String?): SandBoxCenterDialog {
        // A null or empty label hides the cancel button, leaving only OK; for example,
        // setCancelText("") sets it to GONE.
        if (!TextUtils.isEmpty(text)) {
            viewBinding.cancelBtn.visibility = VISIBLE
        } else {
            viewBinding.cancelBtn.visibility = GONE
        }
        viewBinding.cancelBtn.text = text
        return this
    }

    fun setOkText(text: String?): SandBoxCenterDialog {
        viewBinding.okBtn.text = text
        return this
    }


    fun setContent(text: String?): SandBoxCenterDialog {
        viewBinding.content.text = text
        return this
    }

    fun setTitle(text: String?): SandBoxCenterDialog {
        viewBinding.title.text = text
        return this
    }

    fun showInBackground() {
        ThreadUtils.runOnUiThread {
            showDialog()
        }
    }

    private fun showDialog() {
        // The float uses the application context, so it does not depend on any Activity.
        // ShowPattern.ALL_TIME keeps it visible in both the foreground and the background.
        EasyFloat.with(context.applicationContext)
            .setLayout(this)
            .setDragEnable(false)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setTag(FLOAT_CENTER_DIALOG_TAG)
            .setAnimator(null)
            .setMatchParent(true, true)
            .registerCallback {
                // addPending can run twice for one float (on creation and in show), while
                // removePending runs once, on dismiss.
                createResult { show, _, _ ->
                    if (show) {
                        PendingAppQueue.instance.addPending(FLOAT_CENTER_DIALOG_TAG)
                    }
                }
                show {
                    PendingAppQueue.instance.addPending(FLOAT_CENTER_DIALOG_TAG)
                }
                dismiss {
                    PendingAppQueue.instance.removePending(FLOAT_CENTER_DIALOG_TAG)
                }
            }
            .show()
    }

    companion object {
        private const val FLOAT_CENTER_DIALOG_TAG = "SandBoxCenterDialog"

        /**
         * Dismissing by tag closes the float whichever instance showed it, and fires the dismiss
         * callback that removes the tag from PendingAppQueue.
         */
        fun clearState() {
            EasyFloat.dismiss(FLOAT_CENTER_DIALOG_TAG)
        }
    }
}
