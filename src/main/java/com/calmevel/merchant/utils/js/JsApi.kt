/*
 * Connects a DWebView page and its hosting activity in both directions. Methods marked
 * @JavascriptInterface are called by the page and may run off the main thread, so anything that
 * touches the activity moves to the UI thread first. The plain methods push events to page
 * handlers by name through callHandler. Payment results come through the two companion LiveData,
 * and each bridge forwards them to its page while its activity is active. The page-set fields are
 * only stored here; this class does not act on them.
 */
package com.calmevel.merchant.utils.js

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.calmevel.common.view.webview.CompletionHandler
import com.calmevel.common.view.webview.DWebView
import com.calmevel.merchant.page.common.BaseWebViewActivity
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.router.RouterManage
import org.json.JSONObject

/**
 * The web pages' bridge object (DSBridge): pages run routes and set the page's options; the app
 * tells pages about its lifecycle, authorisation and payment results.
 */
class JsApi(private val activity: AppCompatActivity, private val webView: DWebView) {
    companion object {
        /**
         * Shared by every JsApi instance, so a result posted here reaches whichever bridges'
         * activities are active when it arrives.
         */
        val gemPayResultBusMutableLiveData = MutableLiveData<String>()
        val aliPayResultBusMutableLiveData = MutableLiveData<String>()
    }

    /** How many files the page's next file input may pick; 0 lets the input decide. */
    var maxFileChooserMultiCount = 0

    /** Whether back navigates inside the page before leaving it. */
    var canGoBack = true

    init {
        // The activity is the lifecycle owner, so these observers are removed when it is
        // destroyed.
        gemPayResultBusMutableLiveData.observe(activity) { forwardPayResult("gemPayResult", gemPayResultBusMutableLiveData, it) }
        aliPayResultBusMutableLiveData.observe(activity) { forwardPayResult("aliPayResult", aliPayResultBusMutableLiveData, it) }
    }

    private fun forwardPayResult(handler: String, data: MutableLiveData<String>, value: String?) {
        if (value == null) return
        // The value is reset to null before the call, so a result is handed on once. Another
        // bridge or a later observer then receives null and returns at the check above.
        data.value = null
        webView.callHandler(handler, arrayOf(value))
    }

    @JavascriptInterface
    fun route(arg: Any?) {
        // A null arg reaches the router as null.
        activity.runOnUiThread { RouterManage.executeRouter(activity, arg?.toString()) }
    }

    @JavascriptInterface
    fun setBackEnable(arg: Any?) {
        // Accepts a boolean true or the string "true". Anything else, null included, turns off
        // back navigation inside the page.
        canGoBack = arg == true || arg?.toString() == "true"
    }

    @JavascriptInterface
    fun setFileChooserCount(arg: Any?) {
        // Input that is null or not a number gives 0: "3" gives 3, "abc" gives 0.
        maxFileChooserMultiCount = arg?.toString()?.toIntOrNull() ?: 0
    }

    @JavascriptInterface
    fun setImageLongClick(arg: Any?) {
        // Parsed on the calling thread; only the view update is posted. Each as? cast does nothing
        // when the activity is not that type.
        val enabled = arg == true || arg?.toString() == "true"
        activity.runOnUiThread {
            (activity as? WebActivity)?.setLongClickEnabled(enabled)
            (activity as? BaseWebViewActivity<*, *>)?.setImageLongClickEnabled(enabled)
        }
    }

    /** {text, quality, path}: uploads the local image with the text as watermark; answers its URL. */
    @JavascriptInterface
    fun uploadWatermarkImage(arg: Any?, handler: CompletionHandler<Any?>) {
        // Takes a JSONObject or its JSON text. Null becomes an empty object, so text and path
        // default to "" and quality to 80. Text that is not JSON throws JSONException.
        val json = arg as? JSONObject ?: JSONObject(arg?.toString() ?: "{}")
        // Only WebActivity has the view model that does the upload, so other hosts answer "" at
        // once.
        val web = activity as? WebActivity ?: return handler.complete("")
        // LiveData.observe must run on the main thread.
        activity.runOnUiThread {
            web.viewModel.createWatermarkLiveData(json.optString("text"), json.optInt("quality", 80), json.optString("path"))
                .observe(activity) { handler.complete(it) }
        }
    }

    @JavascriptInterface
    fun closePage(arg: Any?) {
        activity.runOnUiThread { activity.finish() }
    }

    /**
     * This method and the ones below are not exposed to the page; they call the page handler of
     * the same name.
     */
    fun cloudGameAuthorizationStatus(status: Int) {
        webView.callHandler("cloudGameAuthorizationStatus", arrayOf(status))
    }

    fun normalModeAuthorizationStatus(status: Int, packageName: String?) {
        webView.callHandler("normalModeAuthorizationStatus", arrayOf(status, packageName))
    }

    fun refreshWebView() {
        webView.callHandler("refreshWebView", arrayOf())
    }

    /**
     * These lifecycle notices carry no arguments; the page tells them apart by handler name.
     */
    fun onActivityResume() {
        webView.callHandler("onActivityResume", arrayOf())
    }

    fun onActivityStop() {
        webView.callHandler("onActivityStop", arrayOf())
    }

    fun onActivityDestroy() {
        webView.callHandler("onActivityDestroy", arrayOf())
    }
}
