/*
 * Hosts a web page in a WebView and bridges it to native features: status-bar styling, runtime
 * permissions, file picking, image saving, back navigation and SDK authorization results. Callers
 * open it through the companion helpers, which pass the target URL and a translucent flag as
 * intent extras. initData reads those extras, appends the status-bar height to the URL, configures
 * the WebView with the two client objects and the JS bridges, then loads the page. The clients
 * keep currentUrl in step with navigation, and the back-press, header and lifecycle code read it.
 * Most native events are passed on to the page through the shared jsApi bridge.
 */
package com.calmevel.merchant.page.common

import com.calmevel.merchant.network.AppHosts
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import callback.AuthorizeCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.common.utils.LogUtils2.logInfo
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityWebBinding
import com.calmevel.merchant.expand.ScreenUtils.getScreenValue
import com.calmevel.merchant.service.AccountCheckOwnerActivity
import com.calmevel.merchant.utils.ImageFileUtils
import com.calmevel.merchant.utils.js.JsApi
import com.calmevel.merchant.utils.js.ZhbJsApi
import com.calmevel.merchant.utils.setViewVisible
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.multiapp.callback.SandBoxAuthorizeResultCallback
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.webFileChooser.WebViewFileChooserHelper
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.library.im.bean.ImBusinessBean
import com.library.im.service.ImMessageService
import com.vallario.expand.safetyExecute
import com.vallario.request.permission.RequestPermissionBuilder

import taskrunner.TaskRunner
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.coroutines.resume

open class WebActivity : BaseActivity2<WebActivityViewModel, ActivityWebBinding>() {
    companion object {
        /**
         * Puts the extras that readIntentExtras reads back under the same "url" and "translucent"
         * keys.
         */
        fun start(context: Context, url: String? = "", translucent: Boolean = true) {
            val intent = android.content.Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("translucent", translucent)
            context.startActivity(intent)
        }

        fun openZfbBinding(context: Context) {
            openApiPath(context, "/web/user/ZFBBindingInfo")
        }

        fun openQiyukfAsync(context: Context, fromType: String?) {
            safetyExecute {
                openQiyukf(fromType, context)
            }
        }

        /**
         * Builds the portal URL and adds fromType as a query parameter, using "&" if the base
         * already carries a query and "?" otherwise.
         */
        private fun openQiyukf(fromType: String?, context: Context) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("${AppHosts.portal}/web/quGame/qiyukf")
            if (stringBuilder.contains("?")) {
                stringBuilder.append("&fromType=$fromType")
            } else {
                stringBuilder.append("?fromType=$fromType")
            }
            start(context, stringBuilder.toString(), true)
        }

        fun openApiPath(context: Context, path: String?) {
            // Joins the path onto the portal host with exactly one slash, so "/a" and "a" both
            // give portal + "/a".
            start(context, if (path?.startsWith("/") == true) "${AppHosts.portal}$path" else "${AppHosts.portal}/$path", true)
        }
    }

    override fun isSetDefaultStatusConfig(): Boolean = false

    override fun defaultPageStatus(): Int = 1001

    /**
     * Order matters: readIntentExtras builds the final url that setupWebView loads and
     * subscribeImMessages parses.
     */
    override fun initData() {
        readIntentExtras()
        setupWebView()
        subscribeImMessages()
    }

    /**
     * Registers process-wide callbacks on the SDKs so that authorization results reach the page
     * through jsApi; a cloud-game result is reported only when it is true, while normal-mode
     * results are sent as 1 or 0.
     */
    override fun createdObserve() {
        CloudGameSDK.setAuthorizeCallback(object : AuthorizeCallback {
            override fun onCloudGameAuthorized(ac: Boolean) {
                if (ac) {
                    jsApi.cloudGameAuthorizationStatus(1)
                }
            }

            override fun onNormalModeAuthorized(open: Boolean) {
                jsApi.normalModeAuthorizationStatus(if (open) 1 else 0, null)
            }
        })
        MultiAppSDK.sandBoxAuthorizeResultCallback = SandBoxAuthorizeResultCallback { status, packageName ->
            jsApi.normalModeAuthorizationStatus(status, packageName)
        }
        AccountCheckOwnerActivity.setOnAuthorizedListener {
            reportAuthorized()
        }
    }

    /**
     * Coroutine scope for the back-press query; SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    val scope by lazy {
        createScope()
    }
    private var url: String = ""
    private var translucent: Boolean = true
    private var customView: View? = null
    private var currentUrl: String = ""
    /**
     * Set when a weixin-scheme link is handed off, so that coming back to this screen closes it.
     */
    private var finishOnResume = false
    /**
     * Lazy because JsApi needs viewBinding.webView, which does not exist yet when fields are
     * initialised.
     */
    private val jsApi: JsApi by lazy {
        createJsApi()
    }
    private val fileChooserHelper: WebViewFileChooserHelper by lazy {
        createFileChooserHelper()
    }
    val zhbJsApi: ZhbJsApi by lazy {
        createZhbJsApi()
    }


    private fun createZhbJsApi(): ZhbJsApi {
        return ZhbJsApi()
    }

    private fun createFileChooserHelper(): WebViewFileChooserHelper {
        return WebViewFileChooserHelper(this, 9)
    }

    private fun createJsApi(): JsApi {
        return JsApi(this, viewBinding.webView)
    }

    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private fun refreshHeaderForUrl(url: String?) {
        applyHeaderForUrl(url)
    }

    /**
     * A translucent page hides the native header and draws under a transparent status bar, with
     * fitsSystemWindows off; any other value, including null, shows the header and lets the
     * content fit inside the system bars.
     */
    private fun updateStatusBar(translucent: Boolean?) {
        viewBinding.headerView.setVisibility(if (translucent != true) View.VISIBLE else View.GONE)
        if (translucent == true) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor(com.calmevel.merchant.R.color.t)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(com.calmevel.merchant.R.color.t)
                .navigationBarColor(com.calmevel.merchant.R.color.t)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init()
        }
    }

    /**
     * Runs after every page finish, so moving between pages re-applies the styling; URLs
     * containing the checked domain always get the fixed colours and a visible header, whatever
     * the translucent extra says.
     */
    private fun applyHeaderForUrl(url: String?) {
        safetyExecute {
            // Customer service pages get their own status bar colors
            if (url?.contains("qiyukf.com") == true) {
                val builder = ImmersionBar.with(this)
                builder.fitsSystemWindows(true)
                builder.statusBarDarkFont(true)
                builder.statusBarColor(com.calmevel.common.R.color.b)
                builder.navigationBarColor(com.calmevel.common.R.color.b)
                builder.init()
                viewBinding.headerView.setViewVisible(true)
            } else {
                updateStatusBar(translucent)
            }
        }
    }

    /**
     * Image loading stays blocked from onPageStarted until onPageFinished, so the page text
     * renders before its network images are fetched.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            viewBinding.webView.settings.blockNetworkImage = false
            switchPageSucceedStatus()
            // Records the final URL, which can differ from the requested one after redirects;
            // isCalmevelHost depends on it.
            currentUrl = url.orEmpty()
            refreshHeaderForUrl(url)
            LogUtils.d("webview", "onPageFinished")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            viewBinding.webView.settings.blockNetworkImage = true
            LogUtils.d("webview", "onPageStarted")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url.orEmpty()
            LogUtils.w("webUrl", currentUrl)
            // The close URL and about:blank end the activity; the value from super is still
            // returned afterwards.
            if ("appscheme://page.example/close" == url || "about:blank" == url) {
                finish()
            }
            // The weixin link is opened in the external app only when that package is installed,
            // but finishOnResume is set in both cases.
            if ((if (url != null) Uri.parse(url) else null)?.scheme == "weixin") {
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    val weixinIntent = android.content.Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    weixinIntent.setPackage("com.tencent.mm")
                    startActivity(weixinIntent)
                }
                finishOnResume = true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling the handler refuses the load, so a page with a certificate error does not
            // show.
            handler?.cancel()
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onHideCustomView() {
            super.onHideCustomView()
            if (customView != null) {
                // Removes the fullscreen view that onShowCustomView added to flWebContent.
                viewBinding.flWebContent.removeView(customView)
            }
        }

        // Maps the requested capture resources to one permission type: video and audio give 录制视频,
        // video alone gives 相机, audio alone gives 语音; a request for neither is granted at once
        // without a runtime prompt.
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) {
                return
            }
            val type = when {
                request.resources.contains("android.webkit.resource.VIDEO_CAPTURE") && request.resources.contains("android.webkit.resource.AUDIO_CAPTURE") -> {
                    RxPermissionUtils.PermissionType.录制视频
                }

                request.resources.contains("android.webkit.resource.VIDEO_CAPTURE") -> {
                    RxPermissionUtils.PermissionType.相机
                }

                request.resources.contains("android.webkit.resource.AUDIO_CAPTURE") -> {
                    RxPermissionUtils.PermissionType.语音
                }

                else -> {
                    request.grant(request.resources)
                    return
                }
            }
            // The page's request is granted or denied only after the user answers the runtime
            // permission dialog.
            RxPermissionUtils.requestPermission(this@WebActivity, type, { granted ->
                if (granted) request.grant(request.resources) else request.deny()
            })
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // A fallback that moves the page status to success even if onPageFinished is late or
            // never fires.
            if (newProgress >= 100) {
                switchPageSucceedStatus()
            }
            LogUtils.d("webview", "onProgressChanged$newProgress")
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Only titles shorter than 16 characters replace the header title; a 20-character
            // title leaves the previous one in place, and a null title counts as length 0 and is
            // passed through.
            if ((title?.length ?: 0) < 16) {
                viewBinding.headerView.setTitle(title)
            }
        }

        override fun onShowCustomView(view: View, customViewCallback: WebChromeClient.CustomViewCallback) {
            super.onShowCustomView(view, customViewCallback)
            customView = view
            viewBinding.flWebContent.addView(customView)
        }

        // Returning true means this activity now owns valueCallback and must deliver exactly one
        // result, either the chooser's result or null.
        override fun onShowFileChooser(
            webView: WebView,
            valueCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams,
        ): Boolean {
            RxPermissionUtils.requestPermission(
                this@WebActivity,
                RxPermissionUtils.PermissionType.读写存储,
                { aBoolean: Boolean ->
                    if (aBoolean) {
                        fileChooserHelper.showFileChooser(valueCallback, fileChooserParams, jsApi.maxFileChooserMultiCount)
                    } else {
                        // Passing null on denial finishes the callback so the page can open a
                        // chooser again later.
                        valueCallback.onReceiveValue(null)
                    }
                    // The multi-select count set by the page applies to one chooser only and is
                    // reset to 0 whatever the permission result.
                    jsApi.maxFileChooserMultiCount = 0
                }, false
            )
            return true
        }
    }

    private fun reportAuthorized() {
        jsApi.normalModeAuthorizationStatus(1, null)
    }

    /**
     * On the app's own hosts, a page whose status is 1001 goes back directly; otherwise the page
     * is asked first, and other hosts go back directly.
     */
    override fun onBackPressed() {
        if (isCalmevelHost()) {
            getCurrentPageStatus()?.let {
                if (it.pageStatusId == 1001) {
                    goBackAsync()
                    return
                }
            }
            // Ask the page whether it allows going back before leaving
            scope.launch {
                val canGoBack = try {
                    // The page has 1000 ms to answer; a timeout, a null handler result or any
                    // exception all count as false, so the screen stays put.
                    withTimeoutOrNull(1000) {
                        suspendCancellableCoroutine { continuation ->
                            viewBinding.webView.hasJavascriptMethod("canGoBack") { result ->
                                if (result) {
                                    viewBinding.webView.callHandler("canGoBack") { result ->
                                        continuation.resume(result as Boolean?)
                                    }
                                } else {
                                    // A page that does not register canGoBack is treated as
                                    // allowing back.
                                    continuation.resume(true)
                                }
                            }
                        }
                    } ?: false
                } catch (e: Exception) {
                    false
                }
                if (canGoBack) {
                    // The answer arrives off the main thread, so going back is moved to Main.
                    withContext(Dispatchers.Main) {
                        goBackAsync()
                    }
                }
            }
        } else {
            goBackAsync()
        }
    }

    private fun goBackAsync() {
        TaskRunner.execute {
            handleBack()
        }
    }

    /**
     * Goes back in WebView history only when both the page bridge and the WebView allow it;
     * otherwise the activity's default back handling runs.
     */
    private fun handleBack() {
        val webView = viewBinding.webView
        if (jsApi.canGoBack && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun isCalmevelHost(): Boolean {
        try {
            if (Uri.parse(currentUrl).host?.contains("static.shop.example") == true) {
                return false
            }
            return Uri.parse(currentUrl).host?.contains("shop.example") == true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the picker result to the helper, which completes the pending file chooser
        // callback.
        fileChooserHelper.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Only a long press on an image is consumed; any other hit type returns false so the WebView's
     * default handling runs.
     */
    private fun onImageLongClick(view: View?): Boolean {
        val hitTestResult = viewBinding.webView.hitTestResult
        return when (hitTestResult.type) {
            WebView.HitTestResult.IMAGE_TYPE -> {
                RequestPermissionBuilder(this)
                    .addPermissions(Permission.Group.STORAGE)
                    .permissionsDesc("我们需要您的存储权限来保存图片")
                    .setOnAllGrantedCallback {
                        saveHitImage(hitTestResult, it)
                    }.request()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Glide target that writes the loaded bitmap to the camera directory as "<current
     * millis>.jpeg" and shows a toast for success or failure.
     */
    class ImageSaveTarget : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            saveBitmap(resource, transition)
        }

        private fun saveBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val saveBitmap = ImageFileUtils.saveBitmap(resource, ImageFileUtils.getCameraDirectory(), System.currentTimeMillis().toString() + ".jpeg")
            if (saveBitmap) {
                ToastUtils.showShort("保存成功", "")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
    }

    /**
     * The image URL comes from the hit test's extra; Glide loads it and ImageSaveTarget saves it,
     * and a load that throws shows the failure toast.
     */
    private fun saveHitImage(result: WebView.HitTestResult, it: List<String>) {
        try {
            Glide.with(this).asBitmap().load(result.extra).into(ImageSaveTarget())
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("保存失败")
        }
    }

    private fun readIntentExtras() {
        translucent = intent.getBooleanExtra("translucent", true)
        url = intent.getStringExtra("url").orEmpty()
        url = if (url.contains("?")) {
            "$url&statusBar=${getScreenValue(ImmersionBar.getStatusBarHeight(this))}"
        } else {
            "$url?statusBar=${getScreenValue(ImmersionBar.getStatusBarHeight(this))}"
        }
        updateStatusBar(translucent)
        logInfo(msg = "web url:$url")
    }

    private fun setupWebView() {
        // Seeds currentUrl so back-press host checks work before the first page finishes.
        currentUrl = url
        KeyboardUtils.fixAndroidBug5497(this)
        viewBinding.webView.apply {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.textZoom = 100
            settings.allowFileAccess = true
            settings.savePassword = false
            settings.saveFormData = false
            // Adds the version tag to the user-agent string that the page receives.
            settings.userAgentString += "quGameVersion/2.1.7"
            this.setWebViewClient(this@WebActivity.webViewClient)
            this.webChromeClient = this@WebActivity.webChromeClient
            // Two bridges are registered: jsApi through addJavascriptObject and zhbJsApi under the
            // JavaScript name "android".
            addJavascriptObject(jsApi, null)
            addJavascriptInterface(zhbJsApi, "android")
            settings.mediaPlaybackRequiresUserGesture = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            loadUrl(this@WebActivity.url)
        }
    }

    /**
     * Long-press image saving is off until a caller turns it on; passing false removes the
     * listener.
     */
    fun setLongClickEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.webView.setOnLongClickListener { view -> onImageLongClick(view) }
        } else {
            viewBinding.webView.setOnLongClickListener(null)
        }
    }

    fun refreshWebView2(mode: Int) {
        safetyExecute {
            refreshOrReload(mode)
        }
    }

    /**
     * Mode 1 asks the page to refresh itself through the bridge; any other mode reloads the whole
     * WebView.
     */
    private fun refreshOrReload(mode: Int) {
        if (mode == 1) {
            jsApi.refreshWebView()
        } else {
            viewBinding.webView.reload()
        }
    }

    /**
     * Subscribes only for seller account detail pages that carry a non-empty dataId; url already
     * includes the added statusBar parameter, which does not affect reading dataId.
     */
    fun subscribeImMessages() {
        val uri = Uri.parse(url)
        val dataId = uri.getQueryParameter("dataId")
        if (uri.pathSegments.contains("sellerAccountDetail") && !dataId.isNullOrEmpty()) {
            ImMessageService.subscribeResult(this, 31) { imBusinessBean: ImBusinessBean ->
                onBusinessMessage(dataId, imBusinessBean)
            }
        }
    }

    /**
     * Filters messages to this page's record: with dataId=42 in the URL, a message whose content
     * carries dataId "42" triggers the page's resume hook, while "43" or a null content is
     * ignored.
     */
    private fun onBusinessMessage(it: String, imBusinessBean: ImBusinessBean) {
        val content = imBusinessBean.content ?: return
        LogUtils.i("content", content)
        if (JsonUtils.getString(content, "dataId") != it) {
            return
        }
        jsApi.onActivityResume()
    }

    override fun onResume() {
        // The flag is cleared before finish() so the close happens only once after returning from
        // the external app.
        if (finishOnResume) {
            finishOnResume = false
            finish()
        }
        super.onResume()
        // Tells the page it is visible again and resumes the WebView's own processing.
        jsApi.onActivityResume()
        viewBinding.webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        jsApi.onActivityStop()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.webView.onPause()
    }

    override fun onDestroy() {
        // Notifies the page bridge before the activity's own teardown runs.
        jsApi.onActivityDestroy()
        super.onDestroy()
        viewBinding.webView.resumeTimers()
        // The teardown below runs only on the main thread; on any other thread it returns after
        // resuming timers.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        fileChooserHelper.release()
        // Loading a blank page and stopping it ends any page activity before the WebView is
        // destroyed.
        viewBinding.webView.loadUrl("about:blank")
        viewBinding.webView.stopLoading()
        if (viewBinding.webView.handler != null) {
            viewBinding.webView.handler!!.removeCallbacksAndMessages(null)
        }
        viewBinding.webView.removeAllViews()
        val parent = viewBinding.webView.parent
        // The WebView is detached from its parent and its clients are reset before destroy(),
        // which is the last call made on it.
        if (parent is ViewGroup) parent.removeView(viewBinding.webView)
        viewBinding.webView.webChromeClient = null
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.tag = null
        viewBinding.webView.clearHistory()
        viewBinding.webView.destroy()
    }
}
