/*
 * Centred tips bar that fades a message in, keeps it for a display duration and then fades it out.
 * It can also rewrite the text every second with the remaining time. show() first clears any
 * running countdown and pending fade, then posts fadeOut on fadeOutHandler and starts the fade-in.
 * fadeOut cancels the countdown, so the countdown is visible only until the display time ends.
 */
package com.calmevel.cloud.game.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmevel.cloud.game.R
import com.vallario.expand.getDp
import util.SpanHelper
import util.TimeFormatter

class CommonTipsView : FrameLayout {


    private var textView: TextView? = null

    // 默认显示时间
    private val DISPLAY_DURATION: Long = 3000L

    // CountDownTimer 用于倒计时
    private var countdownTimer: CountDownTimer? = null

    /**
     * Created with the constructing thread's Looper; the runnable is kept in a field so reset()
     * can remove the exact instance that was posted.
     */
    private val fadeOutHandler = Handler()

    private val fadeOutRunnable = Runnable { fadeOut() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The row is inflated without a parent and added with a width of getDp(372) and centre
        // gravity, replacing any layout params from its own root.
        val topText = View.inflate(context, R.layout.layoutRow, null)
        val params =
            LayoutParams(getDp(372), ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        addView(topText, params)

        textView = findViewById(R.id.tips)

    }

    /**
     * 显示提示文本（支持倒计时时，倒计时这部分字体单独着色）
     * 显示提示文本（不支持倒计时）
     * @param delayDuration 倒计时时长，有值时将显示倒计时文本，再传入的 text 中需包含 %s,用于替换 时间格式文本
     *                      例子：收不到微信/支付宝验证码？请复制提示链接，在浏览器中打开页面操作领取。(%s秒后可重试)
     * @param text 提示文本
     * @param displayDuration 显示时长，无值时 取默认显示时间 3 秒。
     *
     */
    fun show(text: String?, delayDuration: Long?=0L, displayDuration: Long?) {

        reset()

        // Example: a null or 0 displayDuration becomes 3000 ms, so the fade-out starts 3 s after
        // show.
        var displayDuration = displayDuration ?: 0L
        if (displayDuration <= 0) {
            displayDuration = DISPLAY_DURATION
        }

        if (!TextUtils.isEmpty(text)) {
            textView?.text = text ?: ""
            // 显示时长结束后开始自动透明隐藏（Alpha 0）
            fadeOutHandler.postDelayed(fadeOutRunnable, displayDuration)

            // With a delayDuration of 60000 and the default 3000 ms display, the countdown ticks
            // only about three times before fadeOut cancels it.
            if (delayDuration?: 0L > 0){
                // 开启倒计时
                startCountdown( text?:"", delayDuration?:0L)
            }

            fadeIn()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(text: String, delayDuration: Long) {

        // 取消倒计时
        countdownTimer?.cancel()

        //添加新的倒计时，每1秒更新一次
        countdownTimer = CountdownTextTimer(delayDuration, text, this)
        countdownTimer?.start()

    }

    /**
     * Ticks every 1000 ms. Each tick formats the remaining milliseconds with TimeFormatter, puts
     * the result in place of the %s in text and passes it to SpanHelper.highlight with colorText.
     * onFinish does nothing, so the last tick's text remains.
     */
    class CountdownTextTimer(miniseconds: Long, private val text: String, private val tips: CommonTipsView) :
        CountDownTimer(miniseconds, 1000) {


        override fun onTick(millisUntilFinished: Long) {

            val triggerTime = TimeFormatter.formatTime(millisUntilFinished)

            val systemText = String.format(text, triggerTime)

            val span = SpanHelper.highlight(systemText, triggerTime, ContextCompat.getColor(tips.context, R.color.colorText))
            tips.textView?.text = span
        }

        override fun onFinish() {
        }
    }

    /**
     * Leaves the view VISIBLE but at alpha 0, so when show() gets empty text the view stays
     * invisible without a layout change.
     */
    private fun reset() {
        // 重置显示
        alpha = 0f  // 透明度设为0
        visibility = VISIBLE

        // 取消之前的倒计时
        countdownTimer?.cancel()
        fadeOutHandler.removeCallbacks(fadeOutRunnable)

    }

    /**
     * 淡入显示
     */
    private fun fadeIn() {

        alpha = 0f // 一开始透明
        visibility = View.VISIBLE

        // 设置动画渐显（Alpha 1）
        val fadeInAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        fadeInAnimation.duration = 200 // 动画持续时间
        fadeInAnimation.start()
    }

    /**
     * 任务触发后 淡出
     */
    private fun fadeOut() {

        //关闭倒计时
        countdownTimer?.cancel()

        // 设置动画渐隐（Alpha 0）
        val fadeOutAnimation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

        fadeOutAnimation.duration = 200 // 动画持续时间
        fadeOutAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After the fade the view stays VISIBLE at alpha 0 and keeps its layout space; the
            // next show() starts again from reset().
            override fun onAnimationEnd(animation: Animator) {
                alpha = 0f
                visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeOutAnimation.start()
    }

}
