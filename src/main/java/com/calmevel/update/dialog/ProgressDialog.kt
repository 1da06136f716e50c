/*
 * Shows a centered progress popup with a circular bar and percentage text. onCreate binds the
 * views from dialog_progress through initViews. setProgress updates the text and the bar together,
 * so it has no effect until those views exist. showPopup blocks back presses and outside taps and
 * destroys the popup on dismiss. The cancel button, shown only when canCancel is true, is then the
 * user's only way to close it.
 */
package com.calmevel.update.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.calmevel.update.CircleProgressBarView
import com.calmevel.update.R
import com.lxj.xpopup.core.CenterPopupView

import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class ProgressDialog(context: Context, val canCancel: Boolean) : CenterPopupView(context) {

    private var progressBar: CircleProgressBarView? = null
    private var progressText: TextView? = null
    private var cancelButton: TextView? = null

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    fun initViews() {
        progressBar = findViewById(R.id.progress_bar)
        progressText = findViewById(R.id.tv_progress)
        cancelButton = findViewById(R.id.tv_cancel)

        cancelButton?.setOnClickListener {
            dismiss()
        }
        cancelButton?.visibility = if (canCancel) View.VISIBLE else View.GONE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_progress
    }

    fun setProgress(percent: Int) {
        // Negative values are dropped, but values above 100 pass through unchanged; for example,
        // 120 shows "120%".
        if (percent < 0) {
            return
        }
        progressText?.text = "$percent%"
        progressBar?.setPercentage(percent)
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
