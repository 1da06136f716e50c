/*
 * Hosts a WebView page for subclasses. onCreate sets the keyboard mode, reads the translucent
 * flag, styles the bars and loads the URL from buildUrl, wiring in PageWebViewClient,
 * PageChromeClient and a JsApi bridge. The url field is shared state: setupWebView and the web
 * client call setUrl on every navigation and page finish, so buildUrl, isMainSiteHost and
 * onPageUrlChanged all see the current page. Back presses on main-site hosts consult page
 * JavaScript before falling back to WebView history or finishing, and onDestroy tears the WebView
 * down.
 */
package com.calmevel.merchant.page.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calmevel.common.R
import com.calmevel.merchant.databinding.ActivityBaseWebViewBinding
import com.calmevel.merchant.utils.UrlUtils
import com.calmevel.merchant.utils.js.JsApi
import com.calmevel.merchant.utils.js.ZhbJsApi
import com.calmevel.merchant.utils.setViewVisible
import com.calmevel.webFileChooser.WebViewFileChooserHelper
import com.gyf.immersionbar.ImmersionBar
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.request.permission.RequestPermissionBuilder
import com.vallario.expand.safetyExecute
import com.hjq.permissions.Permission

/**
 * 基类webView
 */
abstract class BaseWebViewActivity<VM : BaseViewModel, VB : ViewBinding>
    : BaseLocalActivity<VM, ActivityBaseWebViewBinding>() {
    /**
     * Assigned in setupWebView and null before that, so every use goes through a null check.
     */
    private var jsApi: JsApi? = null

    //判段是否是透明头部
    var translucent: Boolean? = true

    //界面的url
    private var url: String? = ""

    /**
     * Full-screen view that PageChromeClient adds to flWebContent and later removes again.
     */
    @JvmField
    var customView: View? = null

    //跳转微信后, 回到页面时是否关闭页面
    var needFinish: Boolean? = false

    //键盘
    var isAdjustPan = false

    //屏蔽父类状态栏设置
    override fun isSetDefaultStatusConfig() = false

    /**
     * Reads the keyboardModel query parameter from buildUrl's result. "pan" pans, "nothing" leaves
     * the layout alone and clears isAdjustPan, and any other value resizes. This runs before
     * super.onCreate while url is still empty, so the URL comes from the web_url extra. buildUrl
     * never returns an empty string, so with no extra the parameter is missing and the resize
     * branch is taken. isAdjustPan later feeds ImmersionBar.keyboardEnable.
     */
    fun initKeyboardMode() {
        safetyExecute {
        val url = buildUrl()
        isAdjustPan = true
        if (!TextUtils.isEmpty(url)) {
            val keyboardModel = Uri.parse(url).getQueryParameter("keyboardModel")
            when {
                keyboardModel == "pan" -> {
                    window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
                }
                keyboardModel == "nothing" -> {
                    isAdjustPan = false
                    window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
                }
                else -> {
                    window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        }
        }
    }

    /**
     * Configures the WebView once, from onCreate. Mixed content is blocked, text zoom is fixed at
     * 100 percent, zoom controls are off, and a fixed version token is appended to the user agent.
     */
    private fun setupWebView() {
        safetyExecute {
        viewBinding.webView.run {
            settings.mixedContentMode = MIXED_CONTENT_NEVER_ALLOW
            settings.textZoom = 100
            //支持文件访问
            settings.allowFileAccess = true
            val userAgentString: String = settings.userAgentString
            settings.userAgentString = userAgentString + "quGameVersion/2.1.7"
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            // Both clients call back into this activity: PageWebViewClient updates url and
            // restyles the bars, and PageChromeClient uses fileChooserHelper, customView and the
            // JsApi.
            webViewClient = PageWebViewClient(this@BaseWebViewActivity)
            webChromeClient = PageChromeClient(this@BaseWebViewActivity)
            // The JsApi bridge is registered with a null namespace, and ZhbJsApi is exposed to
            // page scripts under the name android.
            jsApi = JsApi(this@BaseWebViewActivity, viewBinding.webView).apply {
                addJavascriptObject(this, null)
            }
            addJavascriptInterface(ZhbJsApi(), "android")
            // Loads the URL with the statusBar parameter and stores that exact string, so later
            // buildUrl calls start from it instead of the intent.
            val url = buildUrl()
            loadUrl(url)
            setUrl(url)
        }

        }
    }


    val fileChooserHelper: WebViewFileChooserHelper by lazy {
        WebViewFileChooserHelper(this, 9)
    }


    /**
     * Only true counts as translucent. It hides the header and draws the page under a transparent
     * status bar. False or null shows the header and fits content below coloured bars. Both keep
     * dark status-bar icons and follow isAdjustPan.
     */
    fun applyStatusBarStyle(translucent: Boolean?) {
            viewBinding.headerView.setViewVisible(translucent != true)
            if (translucent == true) {
                ImmersionBar.with(this@BaseWebViewActivity).transparentStatusBar().fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .keyboardEnable(isAdjustPan)
                    .navigationBarColor(com.mobile.auth.R.color.colorPrimary).init()
            } else {
                ImmersionBar.with(this@BaseWebViewActivity).statusBarColor(R.color.b).navigationBarColor(R.color.b).fitsSystemWindows(true)
                    .keyboardEnable(isAdjustPan)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true).init()
            }

    }


    //是否是主站的地址
    fun isMainSiteHost(): Boolean {
        // Tests the current url by host substring: static-game.shop.example gives false even
        // though it contains shop.example, m.shop.example gives true, and any exception gives
        // false.
        try {
            var host = Uri.parse(url).host
            //静态游戏页是默认请求页面(已经定死是这个域名,如果改了，这个方法也要改)
            if (host?.contains("static-game.shop.example") == true) {
                return false
            }
            host = Uri.parse(url).host
            return host?.contains("shop.example") == true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Runs after each page finishes. A URL containing one fixed host string always gets the header
     * and solid bars, whatever translucent says. Every other URL returns to the translucent-based
     * style.
     */
    open fun onPageUrlChanged(url: String?) {
        if (url?.contains("qiyukf.com") == true) {
            safetyExecute {
                ImmersionBar.with(this@BaseWebViewActivity).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.b)
                    .keyboardEnable(isAdjustPan).navigationBarColor(R.color.b).init()
                viewBinding.headerView.setViewVisible(true)
            }
            return
        }
        applyStatusBarStyle(translucent)
    }

    /**
     * When enabled, a long press on an image asks for storage permission, then Glide fetches the
     * image URL from hitTestResult.extra into SaveImageTarget. Returning true consumes image
     * presses, while false leaves other presses to the WebView's default handling.
     */
    fun setImageLongClickEnabled(contains: Boolean) {
        if (contains) {
            viewBinding.webView.run {
                setOnLongClickListener { v ->
                    val result = hitTestResult

                    if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                        RequestPermissionBuilder(this@BaseWebViewActivity)
                            .addPermissions(Permission.Group.STORAGE).permissionsDesc("我们需要您的存储权限来保存图片")
                            .setOnAllGrantedCallback {
                                try {
                                    Glide.with(this@BaseWebViewActivity)
                                        .asBitmap().load(result.extra).into(SaveImageTarget())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtils.showShort("保存失败")
                                }
                            }.request()

                        return@setOnLongClickListener true
                    }


                    return@setOnLongClickListener false
                }
            }
        } else {
            viewBinding.webView.run {
                setOnLongClickListener(null)
            }
        }
    }

    //读取Intent中的translucent参数, 用来判段是否是透明头部
    fun readTranslucentExtra() {
        // Defaults to true when the extra is absent, matching the field's initial value.
        translucent = intent.getBooleanExtra("translucent", true)
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? {
        return url
    }

    /**
     * 获取JS交互接口对象
     * @return JsApi对象
     */
    fun getJsApi(): JsApi? {
        return jsApi
    }

    /**
     * Adds the status-bar height, converted by UrlUtils.px2dp, as statusBar, using & when a query
     * already exists. If the conversion gives 24, "/p" becomes "/p?statusBar=24" and "/p?a=1"
     * becomes "/p?a=1&statusBar=24". Once url is set, that stored URL is the base, so a second
     * call appends statusBar again.
     */
    fun buildUrl(): String {
        var baseUrl = if (!TextUtils.isEmpty(url)) {
            url ?: ""
        } else {    //如果前一个页面没有设置url的值的时候, 判断一下是否有从Intent中传递过来的网页地址
            intent.getStringExtra("web_url") ?: ""
        }
        return if (baseUrl.contains("?")) {
            "${baseUrl}&statusBar=${UrlUtils.px2dp(this, BarUtils.getStatusBarHeight())}"
        } else {
            "${baseUrl}?statusBar=${UrlUtils.px2dp(this, BarUtils.getStatusBarHeight())}"
        }
    }

    fun goBack() {
        safetyExecute { goBackOrFinish() }
    }

    /**
     * Goes back in WebView history only when the JsApi exists, its canGoBack flag is set and the
     * WebView has history. Otherwise it calls the superclass onBackPressed directly, bypassing
     * this class's override so the JavaScript check does not run again.
     */
    private fun goBackOrFinish() {
        val webView = viewBinding.webView
        val jsApi = jsApi
        if (jsApi != null && jsApi.canGoBack && webView.canGoBack()) { //存在js接口, 并且可以返回, WebView也可以返回
            webView.goBack()
        } else {    //不存在的js接口的时候或者js接口不存在返回或者WebView不能返回都直接调用onBackPressed函数关闭当前Activity
            super.onBackPressed()
        }
    }

    /**
     * On main-site pages the page decides. If it defines a canGoBack handler, its Boolean reply
     * arrives in a callback and only true leads to goBack, so false leaves everything as it is.
     * With no such handler, or if the check throws, goBack runs directly, and other hosts always
     * go straight to goBack.
     */
    override fun onBackPressed() {
        if (isMainSiteHost()) {
            try {
                viewBinding.webView.hasJavascriptMethod("canGoBack") {
                    if (it) {
                        viewBinding.webView.callHandler("canGoBack") { result ->
                            val canGoBack = result as Boolean
                            if (canGoBack) {
                                goBack()
                            }
                        }
                    } else {
                        goBack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                goBack()
            }
        } else {
            goBack()
        }
    }

    /**
     * initKeyboardMode runs before super.onCreate and needs only the intent and window.
     * translucent must be read before applyStatusBarStyle uses it. The header's left button reuses
     * onBackPressed, so it follows the same JavaScript-aware path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initKeyboardMode()
        super.onCreate(savedInstanceState)
        readTranslucentExtra()
        applyStatusBarStyle(translucent)
        setupWebView()

        viewBinding.headerView.setOnLeftBtnClick {
            onBackPressed()
        }
    }

    override fun isEnableEventBus() = false

    /**
     * The JsApi is told first, while the WebView is still intact. resumeTimers, which applies to
     * every WebView in the process, runs before the thread check, and everything after that check
     * is skipped off the main thread.
     */
    override fun onDestroy() {
        jsApi?.onActivityDestroy()
        super.onDestroy()
        viewBinding.webView.resumeTimers()
        // 判断当前是否在主线程中
        val isInMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (!isInMainThread) {
            return
        }
        fileChooserHelper.release()
        // Blanks and stops the page, drops pending handler messages, detaches the WebView from its
        // parent and replaces both clients so they no longer reference this activity.
        viewBinding.webView.loadUrl("about:blank")
        viewBinding.webView.stopLoading()
        viewBinding.webView.handler?.removeCallbacksAndMessages(null)
        viewBinding.webView.removeAllViews()
        val parent = viewBinding.webView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        viewBinding.webView.webChromeClient = null
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.tag = null
        viewBinding.webView.clearHistory()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.webView.onPause()
    }

    /**
     * PageWebViewClient sets needFinish after handing a weixin link to another app, so coming back
     * here clears it and finishes. super.onResume and the WebView resume still run in that same
     * pass.
     */
    override fun onResume() {
        if (needFinish == true) {
            needFinish = false
            this@BaseWebViewActivity.finish()
        }
        super.onResume()
        jsApi?.onActivityResume()
        viewBinding.webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        jsApi?.onActivityStop()
    }

    /**
     * Forwards every result to fileChooserHelper, which onShowFileChooser used to open the
     * chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fileChooserHelper.onActivityResult(requestCode, resultCode, data)
    }
}
