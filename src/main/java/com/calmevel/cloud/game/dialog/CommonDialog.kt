/*
 * A centered popup shows a title, a description and one or two buttons; confirm or cancel runs an
 * optional route and callback, then closes the popup. onCreate binds the views, fills in fallback
 * texts and starts two optional countdowns. One countdown rewrites the description with the
 * remaining time. The other shows the remaining time on the cancel button and acts as a cancel
 * when it ends. showDialog opens the popup with outside touches and back presses ignored, so only
 * a button or the timer can close it.
 */
package com.calmevel.cloud.game.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.router.RouterManage
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import callback.Action0
import util.ColorUtils
import util.SpanHelper
import util.TimeFormatter

class CommonDialog(
    context: Context,
    val title: String?,
    val desc: String?,
    val okText: String?,
    val cancelText: String?,
    val autoExitTime: Long?,
    val time: Long?,
    val confirmRouter: String?,
    val cancelRouter: String?,
    val callBack: Action0?,
    val cancelCallback: Action0?,
) : CenterPopupView(context) {

    private lateinit var descView: TextView
    private lateinit var okBtnView: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var titleView: TextView
    /**
     * Kept so either button can stop the auto-cancel; otherwise its onFinish would still run the
     * cancel route and callback after the dialog closed.
     */
    private var exitTimer: CountDownTimer? = null
    /**
     * Kept so startDescCountdown can cancel an earlier timer before starting a new one.
     */
    private var descTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layoutItem
    }

    override fun onCreate() {
        super.onCreate()

        // The !! throws if the layout lacks any of these ids.
        descView = findViewById<TextView>(R.id.idTag)!!
        okBtnView = findViewById<TextView>(R.id.okBtn)!!
        cancelBtn = findViewById<TextView>(R.id.cancelBtn)!!
        titleView = findViewById<TextView>(R.id.title)!!

        descView.text = desc ?: ""
        // Null or empty title, okText or cancelText falls back to built-in texts; the ?: "" only
        // satisfies the type, since isEmpty already covers null.
        titleView.text = if (!TextUtils.isEmpty(title)) title ?: "" else "温馨提示"
        okBtnView.text = if (!TextUtils.isEmpty(okText)) okText ?: "" else "确定"
        cancelBtn.text = if (!TextUtils.isEmpty(cancelText)) cancelText ?: "" else "取消"
        // With no cancelText only the confirm button is shown.
        cancelBtn.visibility = if (TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        // The auto-cancel is stopped first so it cannot fire during or after the confirm actions.
        okBtnView.setOnClickListener {
            exitTimer?.cancel()
            openConfirmRouter()
            callBack?.invoke()
            dismiss()
        }
        cancelBtn.setOnClickListener {
            exitTimer?.cancel()
            openCancelRouter()
            cancelCallback?.invoke()
            dismiss()
        }
        okBtnView.setTextColor(ColorUtils.getColor(context, R.color.colorAccent))
        // Started after the static texts are set, so each countdown's first tick overwrites them.
        startCancelCountdown()
        startDescCountdown()
    }

    private fun openCancelRouter() {
        if (!TextUtils.isEmpty(cancelRouter)) {
            RouterManage.executeRouter(context, cancelRouter)
        }
    }

    private fun openConfirmRouter() {
        if (!TextUtils.isEmpty(confirmRouter)) {
            RouterManage.executeRouter(context, confirmRouter)
        }
    }

    private fun startDescCountdown() {
        descTimer?.cancel()
        // Milliseconds; null or non-positive leaves the description static.
        val countdownTime: Long = time ?: 0
        if (countdownTime <= 0) {
            return
        }
        descTimer = object : CountDownTimer(countdownTime, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                val time = TimeFormatter.formatTime(millisUntilFinished)
                // desc acts as a format pattern whose placeholder receives the time text; that
                // text is then highlighted in colorText.
                val formatStr = String.format(desc ?: "", time)
                val str = SpanHelper.highlight(
                    formatStr,
                    time,
                    ContextCompat.getColor(context, R.color.colorText)
                )
                descView.text = str
            }
        }
        descTimer?.start()
    }

    // Shows the remaining time on the cancel button and cancels the dialog when it runs out.
    private fun startCancelCountdown() {
        exitTimer?.cancel()

        val countdownTime: Long = autoExitTime ?: 0
        if (countdownTime <= 0) {
            return
        }
        exitTimer = object : CountDownTimer(countdownTime, 1000) {
            // Timing out behaves like pressing cancel.
            override fun onFinish() {
                openCancelRouter()
                cancelCallback?.invoke()
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Ticks report slightly under whole seconds, about 4999 on a 5000 ms timer's first
                // tick, so adding 1000 keeps the display counting the current second.
                val time = TimeFormatter.formatSeconds(millisUntilFinished + 1000)
                cancelBtn.text = String.format(cancelText ?: "", time)
            }
        }
        exitTimer?.start()
    }

    fun showDialog(): CommonDialog {
        // show returns this popup, so the cast gives back the same dialog.
        return XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show() as CommonDialog
    }
}
