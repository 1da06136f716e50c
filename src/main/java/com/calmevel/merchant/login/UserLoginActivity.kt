/*
 * Phone-number login screen that checks the entered phone and verification code, asks the view
 * model to send a code or log in, and reacts to its LiveData results. Pressing getCodeBtn checks
 * the phone and requests a code, and each vcodeResult starts a 60-second countdown that blocks the
 * button. Pressing loginBtn checks both fields and needs the agreement switch on, or shows a
 * consent dialog whose acceptance turns it on and logs in. A loginResult is stored in
 * UserInfoManager and closes the screen. otherLoginBtn runs one-key login on a background scope
 * while a loading dialog shows, and Back does nothing until a user is logged in.
 */
package com.calmevel.merchant.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityUserLoginBinding
import com.vallario.expand.getDp
import config.AgreementUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loaddialog.LoadingDialog
import textwatch.TextChangeListener
import textwatch.TextChangeWatcher
import toast.ToastHelper

class UserLoginActivity :
    BaseActivity2<UserLoginActivityViewModel, ActivityUserLoginBinding>(),
    View.OnClickListener {

    private var loadingDialog: Dialog? = null
    /**
     * Used only by the one-key login branch, where the nested launch(Dispatchers.Main) calls move
     * dialog, finish and toast work back to the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs 60 000 ms and ticks every 1000 ms, so the label counts down in whole seconds.
     */
    private inner class CodeCountDownTimer : CountDownTimer(60 * 1000, 1000) {
        // Gives the button back its click and normal colour once the countdown ends, and offers a
        // resend.
        override fun onFinish() {
            viewBinding.getCodeBtn.isClickable = true
            viewBinding.getCodeBtn.text = "重新获取"
            viewBinding.getCodeBtn.setTextColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.codeBtnText
                )
            )
        }

        override fun onTick(millisUntilFinished: Long) {
            viewBinding.getCodeBtn.isClickable = false
            viewBinding.getCodeBtn.setTextColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.codeBtnCountdown
                )
            )
            // Integer division drops the fraction, so 59 500 ms left shows "59s后再获取".
            viewBinding.getCodeBtn.text = (millisUntilFinished / 1000).toString() + "s后再获取"
        }

    }

    /**
     * One shared timer; the observer cancels it before starting, so a new code restarts the full
     * 60 seconds.
     */
    private val codeTimer: CountDownTimer = CodeCountDownTimer()

    private class PhoneInputWatcher : TextChangeListener() {
        override fun onTextChanged(editTextString: String?, checkByRegax: Boolean) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configBar(
            isFitWindow = true,
            statusBarColor = R.color.statusBar,
            isDarkFont = true,
            keyboardEnable = true
        )
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoadingDialog() {
        // The dialog is built on ActivityUtils' top activity, with a transparent background and no
        // dimming. loadingDialog keeps whatever showDialog() returns, and hideLoadingDialog later
        // dismisses that value.
        loadingDialog = LoadingDialog(ActivityUtils.getTopActivity()).let {
            it.dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
            it.dialog.window?.setDimAmount(0f)
            it.dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            it.showDialog()
        }
    }

    override fun createdObserve() {
        viewModel.apply {
            // Every code-send result restarts the countdown, even while one is still running.
            vcodeResult.observe(this@UserLoginActivity, Observer {
                codeTimer.cancel()
                codeTimer.start()
            })
            // The login result goes to UserInfoManager before finish(), so the screen closes only
            // after the user info is updated.
            loginResult.observe(this@UserLoginActivity, Observer {
                UserInfoManager.updateUserInfo(it)
                finish()
            })
        }
    }

    /**
     * Called only from the consent dialog, which opens after validateInput(true) has passed. The
     * switch is set first, so later presses of loginBtn skip the dialog.
     */
    private fun onAgreementAccepted() {
        viewBinding.selectBtn.setOn(true)
        doLogin()
    }

    private fun doLogin() {
        // Spaces are removed because the phone field may contain blanks, e.g. "138 0013 8000" is
        // sent as "13800138000".
        val phoneNumber: String =
            viewBinding.inputPhone.text.toString().replace(" ", "")
        val code: String =
            viewBinding.inputCode.text.toString()
        viewModel.postPhoneLogin(phoneNumber, code)
    }

    override fun initData() {
        setupViews()
    }

    private fun setupViews() {
        viewBinding.loginBtn.setOnClickListener(this)
        viewBinding.getCodeBtn.setOnClickListener(this)
        viewBinding.otherLoginBtn.setOnClickListener(this)
        // Enlarges the touch area of the small agreement switch by 5 dp.
        ClickUtils.expandClickArea(viewBinding.selectBtn, getDp(5))
        // privacy protocol
        SpanUtils.with(viewBinding.urlText).append("阅读并同意")
            .append("《用户协议》").setForegroundColor(ColorUtils.getColor(R.color.agreementLink))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 用户协议
                    LoginPrivacyWebActivity.start(
                        this@UserLoginActivity,
                        "《用户协议》", AgreementUrls.USER_AGREEMENT
                    )
                }

                // Turns off the underline that ClickableSpan draws on links by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append("、").append("《隐私政策》").setForegroundColor(ColorUtils.getColor(R.color.agreementLink))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 隐私政策
                    LoginPrivacyWebActivity.start(
                        this@UserLoginActivity,
                        "《隐私政策》", AgreementUrls.PRIVACY_POLICY
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .create()
        // input phone with blanks
        val phoneInputWatcher = TextChangeWatcher()
        phoneInputWatcher.addListener(PhoneInputWatcher())
        viewBinding.inputPhone.addTextChangedListener(phoneInputWatcher)

        // one key login
        UserInfoManager.isSupportOneKeyLogin.observe(this) {
            // GONE takes the button out of the layout while one-key login is not supported, and it
            // comes back whenever the LiveData turns true.
            viewBinding.otherLoginBtn.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.getCodeBtn -> {
                // The code field is not checked here, since a code has not been sent yet.
                if (validateInput(false)) {
                    viewModel.postSendLoginVCode(
                        viewBinding.inputPhone.text.toString()
                            .replace(
                                " ", ""
                            ), 0
                    )
                }
            }
            R.id.loginBtn -> {
                if (validateInput(true)) {
                    // Login goes ahead only with the agreement switch on. Otherwise the dialog's
                    // callback turns it on and logs in.
                    if (viewBinding.selectBtn.isOn()) {
                        doLogin()
                    } else {
                        // ask for agreement consent before logging in
                        LoginPrivacyAgreementDialog(this) {
                            onAgreementAccepted()
                        }.showDialog()
                    }
                }
            }
            R.id.otherLoginBtn -> {
                showLoadingDialog()
                scope.launch {
                    // Runs on the IO scope. True closes this screen and false shows a failure
                    // toast, and both paths hide the loading dialog first.
                    val startLogin = UserInfoManager.jumpToOneKeyLogin(false)
                    if (startLogin) {
                        launch(Dispatchers.Main) {
                            hideLoadingDialog()
                            finish()
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            hideLoadingDialog()
                            ToastHelper.show("号码一键登录失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and return at the first failure, so only one toast shows. The length
     * test counts any characters left after spaces are removed, so "138 0013 800" (10 characters)
     * fails. The code field is checked only when checkCode is true.
     */
    private fun validateInput(checkCode: Boolean): Boolean {
        if (TextUtils.isEmpty(viewBinding.inputPhone.text)) {
            ToastHelper.show("请输入手机号")
            return false
        } else if (viewBinding.inputPhone.text.toString()
                .replace(" ", "").length != 11
        ) {
            ToastHelper.show("请输入正确的手机号")
            return false
        } else if (!checkCode) {
            return true
        } else if (TextUtils.isEmpty(viewBinding.inputCode.text)) {
            ToastHelper.show("验证码不能为空")
            return false
        } else {
            return true
        }
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is blocked until UserInfoManager reports a logged-in user, so the screen can't be
        // left unauthenticated.
        if (UserInfoManager.isLoggedIn()) {
            super.onBackPressed()
        } else {
            ToastHelper.show("请先登录")
        }
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed, so the screen always opens with empty fields.
            Intent(context, UserLoginActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
