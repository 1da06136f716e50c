/*
 * Shows a countdown as formatted time, ticking once per second through a private CountDownTimer
 * that updates remainingTime and the text on each tick. Threshold callbacks fire once each when
 * the remaining time reaches or drops below their key. startCountdown clears them, so they must be
 * added after it is called.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import callback.Action0
import util.TimeFormatter
import java.util.concurrent.ConcurrentHashMap

class TimerTextView : AppCompatTextView {

    private var countDownTimer: CountDownTimer? = null
    private val timeCallbacks = ConcurrentHashMap<Long, (Long) -> Unit>()
    private var remainingTime: Long = 0L

    lateinit var onCompleteCallback: Action0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getRemainingTime(): Long = remainingTime

    private class TimerTextCountdown(
        millisInFuture: Long,
        private val view: TimerTextView
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            view.remainingTime = millisUntilFinished
            view.text = TimeFormatter.formatTime(millisUntilFinished)
            //剩余时间小于等于某个时间点时，回调该时间点并移除
            view.timeCallbacks.forEach {
                // Example: a callback keyed 60000 fires on the first tick at or below 60000 ms,
                // say 59990, and is then removed so it cannot fire again.
                if (millisUntilFinished <= it.key) {
                    it.value(millisUntilFinished)
                    view.timeCallbacks.remove(it.key)
                }
            }
        }

        override fun onFinish() {
            view.text = "00:00:00"
            // The completion callback is optional, and reading an unset lateinit would throw.
            if (view::onCompleteCallback.isInitialized) {
                view.onCompleteCallback()
            }
        }
    }

    //添加到时指定时间点的回调
    fun addTimeCallback(time: Long, callback: (Long) -> Unit) {
        timeCallbacks[time] = callback
    }

    //开始倒计时
    fun startCountdown(millisInFuture: Long) {
        countDownTimer?.cancel()
        timeCallbacks.clear()
        countDownTimer = TimerTextCountdown(millisInFuture, this)
        countDownTimer?.start()
    }

}
