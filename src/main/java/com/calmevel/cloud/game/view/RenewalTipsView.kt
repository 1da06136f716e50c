/*
 * Stacks prompt cards in this frame, each inflated from R.layout.layoutToolbar with a message and
 * two buttons, and can run a countdown per card. showTip builds a card, wires its buttons, adds it
 * on top and makes the frame visible. startCountdown keeps a RenewalCountdownTimer in the message
 * TextView's tag, and cancelTimer reads that tag back so each card's timer stops before the card
 * is dropped. Confirm clears every card, while cancel drops only the top one and hides the frame
 * when the last card goes.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.router.RouterManage
import com.vallario.expand.dp
import callback.Action0
import util.SpanHelper
import util.TimeFormatter

class RenewalTipsView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    /**
     * Rewrites the message once per second: the message text serves as the format string, the
     * remaining time fills its placeholder, and that time is highlighted in R.color.colorText. On
     * finish, finishText runs as a router command when it is non-empty.
     */
    class RenewalCountdownTimer(
        millisInFuture: Long,
        private val format: String?,
        private val view: RenewalTipsView,
        private val textView: TextView,
        private val finishText: String?
    ) :
        CountDownTimer(millisInFuture, 1000L) {

        override fun onFinish() {
            if (!TextUtils.isEmpty(finishText)) RouterManage.executeRouter(view.context, finishText)
        }

        override fun onTick(millisUntilFinished: Long) {
            val timeFormat = TimeFormatter.formatTime(millisUntilFinished)
            val text = String.format(format ?: "", timeFormat)
            textView.text = SpanHelper.highlight(
                text, timeFormat, ContextCompat.getColor(view.context, R.color.colorText)
            )
        }

    }

    private fun onConfirmClicked(
        confirmCallback: Action0,
        view: RenewalTipsView,
        confirmTag: String?,
        it: View
    ) {
        // The callback runs first, then every card is removed and its timer cancelled, then the
        // optional router tag runs.
        confirmCallback()
        view.hideAndClear()
        if (!TextUtils.isEmpty(confirmTag)) {
            RouterManage.executeRouter(context, confirmTag)
        }

    }

    private fun onCancelClicked(
        view: RenewalTipsView,
        cancelCallback: Action0,
        cancelTag: String?,
        it: View
    ) {
        // Unlike confirm, only the top card goes, and the callback runs after it is removed.
        view.removeLastTip()
        cancelCallback()
        if (!TextUtils.isEmpty(cancelTag)) {
            RouterManage.executeRouter(context, cancelTag)
        }
    }

    /**
     * Checks both the given view's own tag and the tag of its idTag descendant, because
     * startCountdown stores the timer on the message TextView while the removal code passes the
     * whole card.
     */
    fun cancelTimer(view: View) {
        (view.tag as? CountDownTimer)?.let {
            it.cancel()
        }
        (view.findViewById<View>(R.id.idTag)?.tag as? CountDownTimer)?.let {
            it.cancel()
        }
    }

    //隐藏并清空所有提示
    fun hideAndClear() {
        visibility = View.GONE
        for (i in 0 until childCount) {
            cancelTimer(getChildAt(i))
        }
        removeAllViews()
    }

    //隐藏最后一个提示
    fun removeLastTip() {
        // Example: with two stacked cards the newest is removed and the frame stays visible; with
        // one card the whole frame is hidden and cleared.
        if (childCount > 1) {
            val view = getChildAt(childCount - 1)
            cancelTimer(view)
            removeView(view)
        } else {
            hideAndClear()
        }
    }

    //显示
    fun show() {
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
    }


    //显示提示
    fun showTip(
        tipText: String?,
        leftBtnText: String?,
        rightBtnText: String?,
        leftTag: String?,
        secondText: String?,
        rightTag: String?,
        secondNumber: Long?,
        cancelCallback: Action0,
        confirmCallback: Action0
    ) {
        val content = View.inflate(context, R.layout.layoutToolbar, null)
        //提示消息
        val idTag = content.findViewById<TextView>(R.id.idTag)!!
        //确认按钮
        val idList = content.findViewById<TextView>(R.id.confirmBtn)!!
        //取消按钮
        val idTitle = content.findViewById<TextView>(R.id.cancelBtn)!!


        //显示并设置文字
        idTag.text = tipText
        idList.text = if (TextUtils.isEmpty(leftBtnText)) "确认" else leftBtnText
        idTitle.text = if (TextUtils.isEmpty(rightBtnText)) "取消" else rightBtnText

        idList.setOnClickListener {
            onConfirmClicked(confirmCallback, this, leftTag, it)
        }
        idTitle.setOnClickListener {
            onCancelClicked(this, cancelCallback, rightTag, it)
        }
        addView(content, FrameLayout.LayoutParams(214.dp, LayoutParams.WRAP_CONTENT))
        show()
        // secondNumber is handed on as CountDownTimer millisInFuture, so it is read as
        // milliseconds; null or a value of zero or less starts no countdown.
        val numberMillis = secondNumber ?: 0L
        if (numberMillis > 0L) {
            startCountdown(secondNumber ?: 0L, secondText, tipText, idTag)
        }
    }

    //开始倒计时
    fun startCountdown(number: Long, tag: String?, text: String?, view: TextView) {
        if (number <= 0L) {
            return
        }
        cancelTimer(view)
        // Here text becomes the timer's format string and tag becomes the router command that runs
        // at finish.
        view.tag = RenewalCountdownTimer(number, text, this, view, tag).apply {
            start()
        }
    }

}
