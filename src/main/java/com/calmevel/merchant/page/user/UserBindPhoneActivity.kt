/*
 * Lets the user bind a phone number. initData reads the social-login extras and then calls
 * initViews, which wires the click listeners, the agreement links and the phone text watcher, so
 * none of these exist before initData runs. Requesting a code calls postSendLoginVCode, and each
 * loginData emission restarts a 60-second countdown that locks the code button. The login button
 * calls bindPhone only after every check passes. Each vCodeState emission then stores the returned
 * LoginBean and closes the screen.
 */
package com.calmevel.merchant.page.user

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.databinding.ActivityUserBindPhoneBinding
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.common.WebActivity
import config.AgreementUrls
import toast.ToastHelper
import watcher.PhoneTextListener
import com.calmevel.merchant.page.user.PhoneTextWatcher

class UserBindPhoneActivity:BaseActivity2<UserBindPhoneActivityViewModel,ActivityUserBindPhoneBinding>(),View.OnClickListener {

    companion object{
        fun start(context: Context){
            val intent = Intent(context,UserBindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the launching intent in initData and left empty when an extra is absent; start()
     * puts no extras, so it always leaves all three empty.
     */
    private var  weChatCode:String = ""
    private var  qqToken:String = ""
    private var  qqOpenId:String = ""
    private var  extraValue:String = ""
    /**
     * Counts 60 seconds in 1-second ticks, keeping the button unclickable while it runs; only
     * onFinish makes it clickable again.
     */
    private val countDownTimer = object:CountDownTimer(60_000,1000){

        override fun onFinish() {
            viewBinding.getCodeBtn.isClickable = true
            viewBinding.getCodeBtn.text = "重新获取"
            viewBinding.getCodeBtn.setTextColor(ContextCompat.getColor(this@UserBindPhoneActivity,R.color.get_code_enable))
        }

        override fun onTick(millisUntilFinished: Long) {
            viewBinding.getCodeBtn.isClickable =  false
            viewBinding.getCodeBtn.setTextColor(ContextCompat.getColor(this@UserBindPhoneActivity,R.color.get_code_disable))
            // Whole seconds left are truncated: with 59,400 ms left the button shows "59s后再获取".
            viewBinding.getCodeBtn.text = (millisUntilFinished/1000).toString() + "s" + "后再获取"
        }
    }

    private fun initViews() {
        viewBinding.loginBtn.setOnClickListener(this)
        viewBinding.closeBtn.setOnClickListener(this)
        viewBinding.getCodeBtn.setOnClickListener(this)

        // Each bracketed title gets the link colour and its own click span that opens WebActivity,
        // and create() applies the finished text to urlText.
        SpanUtils.with(viewBinding.urlText)
            .append("阅读并同意").append("《用户协议》").setForegroundColor(ColorUtils.getColor(R.color.link_text))
            .setClickSpan(object:ClickableSpan(){
                override fun onClick(widget: View) {
                    WebActivity.start(this@UserBindPhoneActivity,AgreementUrls.USER_AGREEMENT_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // This removes the default link underline while keeping the link colour set by
                    // setForegroundColor().
                    ds.isUnderlineText = false
                }
            }).append("、").append("《隐私政策》").setForegroundColor(ColorUtils.getColor(R.color.link_text))
            .setClickSpan(object:ClickableSpan(){
                override fun onClick(widget: View) {
                    // Unlike the user agreement link, this one passes false as the third argument
                    // to WebActivity.start.
                    WebActivity.start(this@UserBindPhoneActivity,AgreementUrls.PRIVACY_POLICY_URL,false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }).create()

        // The listener callback is empty; the phone number is read straight from inputPhone when a
        // button is clicked.
        val phoneTextWatcher = PhoneTextWatcher()
        phoneTextWatcher.setListener(object: PhoneTextListener(){
            override fun onPhoneChanged(content: String?, isDelete: Boolean) {
                // 输入变化无需额外处理
            }
        })
        viewBinding.inputPhone.addTextChangedListener(phoneTextWatcher)
    }

    override fun createdObserve() {
        // A new emission restarts the timer from a full 60 seconds; cancelling first stops any
        // running countdown from carrying on alongside it.
        viewModel.loginData.observe(this){
            restartCountDown(it)
        }
        viewModel.vCodeState.observe(this){
            loginAndFinish(it)
        }
    }

    override fun initData() {
        weChatCode  =  intent.getStringExtra("weChatCode") ?: ""
        qqToken     =  intent.getStringExtra("qqToken") ?: ""
        qqOpenId     =  intent.getStringExtra("qqOpenId") ?: ""
        initViews()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.closeBtn->{
                finish()
            }
            R.id.getCodeBtn->{
                if (TextUtils.isEmpty(viewBinding.inputPhone.text)){
                    showToast("请输入手机号")
                    return
                }
                // Spaces are removed before counting, so "138 0013 8000" passes as 11 characters;
                // only the length is checked, not whether the characters are digits.
                if (viewBinding.inputPhone.text.toString().replace(" ","").length != 11){
                    showToast("请输入正确的手机号")
                    return
                }
                viewModel.postSendLoginVCode(viewBinding.inputPhone.text.toString().replace(" ",""),1)
            }
            R.id.loginBtn->{
                if (TextUtils.isEmpty(viewBinding.inputPhone.text)){
                    ToastHelper.show("请输入手机号")
                    return
                }
                if (viewBinding.inputPhone.text.toString().replace(" ","").length != 11){
                    ToastHelper.show("请输入正确的手机号")
                    return
                }
                // Only emptiness is checked here; the code's length and content are passed to
                // bindPhone unchecked.
                if (TextUtils.isEmpty(viewBinding.inputCode.text)){
                    ToastHelper.show("验证码不能为空")
                    return
                }
                // While the agreement switch is off, nothing is sent and the tip icon is shown and
                // shaken instead.
                if (!viewBinding.selectBtn.isOn()){
                    setTipsVisible(true)
                    return
                }
                val phone = viewBinding.inputPhone.text.toString().replace(" ","")
                val code  = viewBinding.inputCode.text.toString()
                if (weChatCode.isNotEmpty() || qqToken.isNotEmpty() || qqOpenId.isNotEmpty()){
                    viewModel.bindPhone(phone,code)
                    return
                }
                viewModel.bindPhone(phone,code)
            }
        }
    }

    /**
     * Passing false hides the tip with GONE, so it takes no layout space.
     */
    fun setTipsVisible(visible:Boolean){
        if (visible){
            viewBinding.tipsImage.visibility = View.VISIBLE
            val shake = AnimationUtils.loadAnimation(this,R.anim.shake)
            viewBinding.tipsImage.startAnimation(shake)
        }else{
            viewBinding.tipsImage.visibility = View.GONE
        }
    }

    /**
     * The LoginBean is unused; any emission restarts the countdown.
     */
    private fun restartCountDown(loginBean: LoginBean){
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * A successful bind updates the stored user before finish(), so the screen closes only after
     * the new user info has been written.
     */
    private fun loginAndFinish(loginBean: LoginBean){
        UserInfoManager.updateUserInfo(loginBean)
        finish()
    }
}
