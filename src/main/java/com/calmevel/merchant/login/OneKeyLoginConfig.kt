/*
 * Drives phone-number one-key login on a PhoneNumberAuthHelper and then exchanges the token it
 * yields for a session with the merchant backend. Building the class creates the helper with a
 * listener that only tracks the environment check: it updates a LiveData loading flag and may
 * preload the login page. requestOneKeyLogin first lays out one of two auth pages, chosen by the
 * lightMode flag, then swaps in its own listener and suspends until that listener resumes it. On
 * an accepted token it passes the token to UserInfoManager.loginCallback and to loginWithToken,
 * which calls integratedLogin, stores the user and closes the page. The lightMode field is shared
 * state, set before the page is shown and read later by the token callback and the API request.
 */
package com.calmevel.merchant.login

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.R
import com.calmevel.merchant.application.MainApplication
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.utils.UrlUtils
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.vallario.expand.getDp
import com.vallario.network.request.ApiRequest
import com.vallario.widget.button.AppButton
import config.AgreementUrls
import constants.AuthSdkConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import merchantapi.MerchantApi
import kotlin.coroutines.resume

class OneKeyLoginConfig {

    /**
     * Built in init by createAuthHelper, so the environment-check listener is registered before
     * any other method runs.
     */
    private val authHelper: PhoneNumberAuthHelper
    private var initTokenListener: TokenResultListener? = null
    /**
     * Replaced on each requestOneKeyLogin call and cleared from the helper after a failed attempt.
     */
    private var authListener: TokenResultListener? = null
    /**
     * Set at the start of requestOneKeyLogin and read afterwards, so a call made before any
     * request sees false.
     */
    private var lightMode = false
    /**
     * Starts true, drops to false on an environment-check failure and returns to true when that
     * check reports code 600024.
     */
    private val loadingState = MutableLiveData(true)
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        authHelper = createAuthHelper()
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingState

    /**
     * Passes 60000 and a null listener to accelerateLoginPage, so nothing here learns how the
     * preload ends.
     */
    fun preloadLoginPage() {
        authHelper.accelerateLoginPage(60000, null)
    }

    /**
     * Hides the loading indicator before quitting the page, and is called after a backend login,
     * after a failed token and from either alternative-login button.
     */
    fun dismissLoginPage() {
        authHelper.hideLoginLoading()
        authHelper.quitLoginPage()
    }

    fun loginWithToken(token: String) {
        ApiRequest.safeApiRequest<LoginBean> {
            setApi {
                // Light mode sends scene type 1 and the daylight page sends 0, so the backend
                // learns which page produced the token.
                val loginSceneType = if (lightMode) { 1 } else { 0 }
                ApiRequest.getDefaultApiService(MerchantApi::class.java)
                    .integratedLogin(token, loginSceneType)
            }
            // Only after the backend accepts the token is the user info stored and the auth page
            // closed, so a failed exchange leaves the page open.
            onSuccess { data ->
                UserInfoManager.updateUserInfo(data)
                // The toast is skipped when no activity is in front.
                if (ActivityUtils.getTopActivity() != null) ToastUtils.showShort("登录成功")
                dismissLoginPage()
            }
            onFailed { msg, _ ->
                if (ActivityUtils.getTopActivity() != null) ToastUtils.showShort(msg)
            }
        }
    }

    /**
     * The bind-phone layout: the four remove calls drop views registered by an earlier setup, so
     * switching modes does not stack layouts.
     */
    fun setupLightAuthUi() {
        authHelper.closeAuthPageReturnBack(true)
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        // The offsets here are fixed numbers, unlike the daylight page, which scales them with
        // screen height.
        val uiConfig = AuthUIConfig.Builder()
            .setLightColor(true)
            .setNavColor(ColorUtils.getColor(R.color.auth_page_background))
            .setBottomNavColor(ColorUtils.getColor(R.color.auth_page_background))
            .setNavText("绑定手机")
            .setNavReturnImgPath("ic_login_close")
            .setNavReturnImgHeight(16)
            .setNavReturnImgWidth(16)
            .setNumFieldOffsetY(140)
            .setNumberSizeDp(28)
            .setNumberColor(ColorUtils.getColor(R.color.auth_text_main))
            .setSloganTextSizeDp(12)
            .setSloganTextColor(ColorUtils.getColor(R.color.auth_slogan_text))
            .setSloganOffsetY(182)
            .setLogBtnText(StringUtils.getString(R.string.one_key_bind_button))
            .setLogBtnBackgroundPath("radius_22_soild_ffe600")
            .setLogBtnHeight(44)
            .setLogBtnWidth(320)
            .setLogBtnOffsetY(330)
            .setLogBtnTextColor(ColorUtils.getColor(R.color.auth_text_main))
            .setSwitchAccHidden(true)
            .setPrivacyTextSize(12)
            .setSwitchAccTextSizeDp(12)
            .setPrivacyBefore("阅读并同意")
            .setAppPrivacyOne("用户协议",
                AgreementUrls.USER_AGREEMENT_URL
            )
            .setAppPrivacyTwo("隐私政策",
                AgreementUrls.PRIVACY_POLICY_URL
            )
            .setWebNavColor(ColorUtils.getColor(R.color.auth_page_background))
            .setWebNavTextColor(ColorUtils.getColor(R.color.auth_text_main))
            .setAppPrivacyColor(ColorUtils.getColor(R.color.auth_privacy_base), ColorUtils.getColor(R.color.auth_privacy_link))
            .setPrivacyState(false)
            .setPrivacyOffsetY(270)
            .setCheckBoxWidth(16)
            .setCheckBoxHeight(16)
            .setUncheckedImgPath("svg_pay_uncheck")
            .setCheckedImgPath("svg_pay_check")
        authHelper.setAuthUIConfig(uiConfig.create())

        val xmlConfig = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.layout_one_key_login_other, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View?) {
                    // The same button is looked up twice; if the layout lacks it, both safe calls
                    // do nothing and no handler is attached.
                    view?.findViewById<AppButton>(R.id.btn_other_way)?.text = "绑定其他手机号"
                    view?.findViewById<AppButton>(R.id.btn_other_way)?.setOnClickListener {
                        UserInfoManager.openBindPhoneActivity()
                        dismissLoginPage()
                    }
                }
            })
            .build()
        authHelper.addAuthRegisterXmlConfig(xmlConfig)
    }

    /**
     * The full-screen login layout, whose positions follow the device height and which adds a
     * bottom privacy alert shown before login.
     */
    fun setupDayLightAuthUi() {
        authHelper.closeAuthPageReturnBack(true)
        authHelper.setAuthPageUseDayLight(true)
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        val xmlConfig = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.layout_one_auto_other_login_type, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View?) {
                    // Opens the ordinary login screen, then closes the auth page.
                    view?.findViewById<LinearLayout>(R.id.otherLoginBtn)?.setOnClickListener {
                        UserInfoManager.openLoginActivity()
                        dismissLoginPage()
                    }
                }
            })
            .build()
        authHelper.addAuthRegisterXmlConfig(xmlConfig)

        // Offsets follow the screen height in dp
        val screenHeight = getScreenHeightDp()
        // On a screen 800 dp tall this gives 240, which places the slogan at 280.
        val numberY = (0.3 * screenHeight).toInt()
        // On the same 800 dp screen this gives 360 for the login button and 442 for the privacy
        // line below it.
        val privacyY = (screenHeight * 0.45).toInt()

        val uiConfigBuilder = AuthUIConfig.Builder()
            .setLightColor(true)
            .setNavHidden(false)
            .setNavReturnHidden(false)
            .setNavColor(Color.TRANSPARENT)
            .setNavText("")
            .setLogoHidden(true)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setStatusBarColor(Color.TRANSPARENT)
            .setNumFieldOffsetY(numberY)
            .setNumberSizeDp(26)
            .setNumberColor(ColorUtils.getColor(R.color.auth_text_main))
            .setSloganHidden(false)
            .setSloganOffsetY(numberY + 40)
            .setSloganTextSizeDp(12)
            .setSloganTextColor(ColorUtils.getColor(R.color.auth_slogan_text))
            .setLogBtnText("登录")
            .setLogBtnBackgroundPath("radius_25_soild_ffde24")
            .setLogBtnHeight(50)
            .setLogBtnWidth(300)
            .setLogBtnOffsetY(privacyY)
            .setLogBtnTextColor(ColorUtils.getColor(R.color.auth_text_main))
            .setSwitchAccHidden(true)
            .setProtocolAction("com.aliqin.mytel.protocolWeb")
            .setPackageName(AppUtils.getAppPackageName())
            .setPrivacyTextSize(12)
            .setSwitchAccTextSizeDp(12)
            .setPrivacyBefore("阅读并同意")
            .setAppPrivacyOne("用户协议",
                AgreementUrls.USER_AGREEMENT_URL
            )
            .setAppPrivacyTwo("隐私政策",
                AgreementUrls.PRIVACY_POLICY_URL
            )
            .setAppPrivacyColor(ColorUtils.getColor(R.color.auth_privacy_base), ColorUtils.getColor(R.color.auth_privacy_link))
            .setPrivacyState(false)
            .setPrivacyOffsetY(privacyY + 82)
            .setCheckBoxWidth(16)
            .setCheckBoxHeight(16)
            .setUncheckedImgPath("svg_pay_uncheck")
            .setCheckedImgPath("svg_pay_check")
            .setPrivacyAlertIsNeedShow(true)
            .setTapPrivacyAlertMaskCloseAlert(false)
            .setPrivacyAlertIsNeedAutoLogin(true)
            .setPrivacyAlertMaskIsNeedShow(true)
            .setPrivacyAlertCloseBtnShow(true)
            .setPrivacyAlertBackgroundColor(ColorUtils.getColor(R.color.auth_page_background))
            .setPrivacyAlertAlignment(Gravity.BOTTOM)
            .setPrivacyAlertMaskAlpha(0.5f)
            .setPrivacyAlertWidth(dimenToDp(com.vallario.dimens.R.dimen.dp_360))
            .setPrivacyAlertHeight(dimenToDp(com.vallario.dimens.R.dimen.dp_200))
            .setPrivacyAlertCornerRadiusArray(intArrayOf(20, 20, 0, 0))
            .setPrivacyAlertBefore("进入下一步前，请先阅读并同意元宝助手的")
            .setPrivacyAlertTitleContent("用户协议和隐私政策指引")
            .setPrivacyAlertTitleColor(ColorUtils.getColor(R.color.auth_text_main))
            .setPrivacyAlertTitleTextSize(16)
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertContentHorizontalMargin(20)
            .setPrivacyAlertContentBaseColor(ColorUtils.getColor(R.color.auth_privacy_base))
            .setPrivacyAlertContentColor(ColorUtils.getColor(R.color.auth_privacy_link))
            .setPrivacyAlertBtnTextColor(ColorUtils.getColor(R.color.auth_text_main))
            .setPrivacyAlertBtnTextSize(16)
            .setPrivacyAlertBtnHeigth(dimenToDp(com.vallario.dimens.R.dimen.dp_40))
            .setPrivacyAlertBtnWidth(dimenToDp(com.vallario.dimens.R.dimen.dp_320))
            .setPrivacyAlertBtnBackgroundImgDrawable(UrlUtils.getDrawable(R.drawable.bg_privacy_alert_button))
            .setPrivacyAlertBtnGrivaty(intArrayOf(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL))
            .setPrivacyAlertBtnVerticalMargin(getDp(20))
            .setPrivacyAlertBtnHorizontalMargin(getDp(20))
            .setPrivacyAlertEntryAnimation("in_activity")
            .setPrivacyAlertExitAnimation("out_activity")
            .create()

        authHelper.setAuthUIConfig(uiConfigBuilder)
    }

    /**
     * Registers initTokenListener through getInstance with the application context, so the helper
     * outlives any single activity.
     */
    fun createAuthHelper(): PhoneNumberAuthHelper {
        initTokenListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Only code 600024 triggers a preload, and only while no valid login is
                    // stored; other successful codes change nothing.
                    if ("600024" == tokenRet.code) {
                        if (!UserInfoManager.isValidLogin()) {
                            preloadLoginPage()
                        }
                        loadingState.value = true
                    }
                } catch (ex: Exception) {
                    // A reply that cannot be parsed is printed and otherwise ignored, leaving
                    // loadingState unchanged.
                    ex.printStackTrace()
                }
            }

            override fun onTokenFailed(s: String) {
                loadingState.value = false
            }
        }
        val authHelper = PhoneNumberAuthHelper.getInstance(MainApplication.appContext(), initTokenListener)
        authHelper.reporter?.setLoggerEnable(true)
        authHelper.setAuthSDKInfo(AuthSdkConfig.sdkInfo)
        // The environment check reports back through initTokenListener, which is the only path
        // that updates loadingState.
        authHelper.checkEnvAvailable(2)
        return authHelper
    }

    /**
     * Turns a dimension resource into whole dp, truncating toward zero: 720 px at density 2.0
     * gives 360.
     */
    fun dimenToDp(dimenRes: Int): Int {
        val resources = MainApplication.appContext().resources
        val dimension = resources.getDimension(dimenRes)
        return (dimension / resources.displayMetrics.density).toInt()
    }

    /**
     * Returns a fractional dp height, for example 2400 px at density 3.0 gives 800.0.
     */
    fun getScreenHeightDp(): Float {
        val displayMetrics = MainApplication.appContext().resources.displayMetrics
        return displayMetrics.heightPixels / displayMetrics.density
    }

    /**
     * Resolves true once a token with code 600000 is handed on, and false on a failed token or a
     * reply that cannot be parsed.
     */
    suspend fun requestOneKeyLogin(lightMode: Boolean): Boolean {
        // Stored before the page is built, because the success callback and loginWithToken read
        // this field rather than the parameter.
        this.lightMode = lightMode
        if (lightMode) {
            setupLightAuthUi()
        } else {
            setupDayLightAuthUi()
        }
        // The continuation is resumed only from the listener callbacks; cancelling the coroutine
        // does not close the page or clear the listener.
        return suspendCancellableCoroutine { continuation ->
            authListener = object : TokenResultListener {
                override fun onTokenFailed(s: String) {
                    // Hides the spinner before parsing, so it goes away even when the reply cannot
                    // be read.
                    authHelper.hideLoginLoading()
                    try {
                        val response = TokenRet.fromJson(s)
                        // For code 700000 there is no toast, but the attempt still resumes with
                        // false. The page is still dismissed and the listener cleared below.
                        if ("700000" != response.code) {
                            ToastUtils.showLong("一键登录失败,切换到其他登录方式：${response.code}")
                            if (continuation.isActive) {
                                continuation.resume(false)
                            }
                        } else if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                    // Runs after every failure branch, including a parse error, so a failed token
                    // always closes the page and detaches this listener.
                    dismissLoginPage()
                    authHelper.setAuthListener(null)
                }

                // Codes other than 600000 return without resuming, so the caller stays suspended
                // until a later callback arrives.
                override fun onTokenSuccess(s: String) {
                    try {
                        val response = TokenRet.fromJson(s)
                        if (response.code == "600000") {
                            // A missing token is passed on as an empty string both here and to
                            // loginWithToken.
                            UserInfoManager.loginCallback?.invoke(response.token ?: "", this@OneKeyLoginConfig.lightMode)
                            loginWithToken(response.token ?: "")
                            // Resumes as soon as the backend request starts, so true means a token
                            // was obtained, not that the backend login succeeded.
                            continuation.resume(true)
                        }
                    } catch (exception: Exception) {
                        LogUtils.e(exception)
                        continuation.resume(false)
                    }
                }
            }
            // Replaces initTokenListener on the helper, so later environment results no longer
            // update loadingState.
            authHelper.setAuthListener(authListener)
            // Called inside the suspend block so the listener is in place before any token
            // callback can fire; 4000 is passed along with the application context.
            authHelper.getLoginToken(MainApplication.appContext(), 4000)
        }
    }
}
