/*
 * Lets the user bind a payout account by entering a name, an account, a phone number and a
 * verification code. On start it asks the view model for any existing binding, and aliPayEcho
 * prefills the name and account fields. Requesting a code sends the phone to the view model. When
 * loginData then emits, the code button is disabled and a 60-second countdown runs until it is
 * re-enabled. Submitting validates the inputs in a fixed order and passes them as a map to
 * submitAlipay.
 */
package com.calmevel.merchant.page.user

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.bean.BindAliPayEcho
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.databinding.ActivityBindAlipayBinding
import java.util.regex.Pattern

/**
 * 绑定支付宝
 */
class BindAlipayActivity : BaseActivity2<BindAlipayActivityViewModel, ActivityBindAlipayBinding>() {

    companion object

    /**
     * Counts 60 s in 1 s ticks; a tick with 59000 ms left shows "59s". onFinish restores the label
     * and re-enables the button.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            viewBinding.tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            viewBinding.tvGetVerifyCode.text = "获取验证码"
            viewBinding.tvGetVerifyCode.setDisable(false)
        }

    }

    override fun createdObserve() {
        // The countdown starts only when the view model reports a result on loginData, not at the
        // moment of the click.
        viewModel.loginData.observe(this) {
            startVerifyCountdown(it)
        }
        viewModel.aliPayEcho.observe(this) {
            fillEcho(it)
        }
    }

    override fun initData() {
        addViewClicks(R.id.h)
        viewBinding.tvGetVerifyCode.setOnEnableClickEvent {
            onGetVerifyCodeClick(it)
        }

        // Loads the existing binding, which arrives through aliPayEcho and fills the inputs.
        viewModel.getAlipayInfo()
    }

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.h -> {
                val name = viewBinding.etInputName.text?.toString() ?: ""
                val alipayAccount = viewBinding.etInputAccount.text?.toString() ?: ""
                val phone = viewBinding.etInputPhone.text?.toString() ?: ""
                val vCode = viewBinding.etInputVerifyCode.text?.toString() ?: ""
                // Checks run in this order: account, name, non-numeric name, 11-character phone,
                // code. The first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(alipayAccount)) {
                    showToast("请输入支付宝账号")
                    return
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名")
                    return
                }
                if (isIntegerString(name)) {
                    showToast("请输入正确的姓名")
                    return
                }

                if (TextUtils.isEmpty(phone) || phone.length != 11) {
                    showToast("请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(vCode)) {
                    showToast("请输入验证码")
                    return
                }
                val param = HashMap<String, Any>()
                param["name"] = name
                param["account"] = alipayAccount
                param["phone"] = phone
                param["vcode"] = vCode
                viewModel.submitAlipay(param)

            }
        }

    }

    /**
     * Only emptiness is checked before a code is requested; the 11-character phone rule is applied
     * on submit.
     */
    private fun onGetVerifyCodeClick(it: View) {
        val phone = viewBinding.etInputPhone.text?.toString() ?: ""
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        viewModel.postSendLoginVCode(phone, 2)
    }

    /**
     * Matches an optional sign followed by digits, such as "123" or "-45"; submit calls it only
     * after name is known to be non-empty.
     */
    fun isIntegerString(s: String?): Boolean {
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(s ?: "").matches()
    }

    /**
     * Null echo fields become empty text.
     */
    private fun fillEcho(echo: BindAliPayEcho) {
        viewBinding.etInputName.setText(echo.alipayName ?: "")
        viewBinding.etInputAccount.setText(echo.alipayAccount ?: "")
    }

    private fun startVerifyCountdown(bean: LoginBean) {
        viewBinding.tvGetVerifyCode.setDisable(true)
        // Cancelling first means a repeated result restarts the count from 60 s instead of running
        // a second timer.
        this.countDownTimer.cancel()
        countDownTimer.start()

    }

}
