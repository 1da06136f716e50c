package com.calmevel.merchant.utils.js

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.AppUtils

/**
 * The plain JavaScript interface pages reach as window.android.
 */
class ZhbJsApi {
    @JavascriptInterface
    fun getAppVersion(): String = AppUtils.getAppVersionName()
}
