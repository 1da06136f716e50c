package app.network

import android.webkit.WebSettings
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.a_2
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.merchant.login.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val userInfoManager = UserInfoManager.getInstance()
        // addHeader appends, so a header already on the request keeps its value and gains a second
        // one.
        requestBuilder.addHeader("token", userInfoManager.token)
        requestBuilder.addHeader("deviceId", userInfoManager.deviceUuid)
        requestBuilder.addHeader("appVersion", AppUtils.getAppVersionName())
        requestBuilder.addHeader("mainVersion", AppUtils.getAppVersionName())
        requestBuilder.addHeader("packageName", AppUtils.getAppPackageName())
        requestBuilder.addHeader("X-versionCode", AppUtils.getAppVersionName())
        requestBuilder.addHeader("X-versionNumber", AppUtils.h().toString())
        requestBuilder.addHeader("X-channel", ChannelUtils.getChannel(a_2.k()))
        // When a_2.k() returns null, no User-Agent is added here, and OkHttp fills in its default.
        val activity = a_2.k()
        activity?.let {
            val userAgent = WebSettings.getDefaultUserAgent(it)
            requestBuilder.addHeader("User-Agent", userAgent)
        }
        return chain.proceed(requestBuilder.build())
    }
}
