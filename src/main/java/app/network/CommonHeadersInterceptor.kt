/*
 * Adds the same identifying headers to each outgoing request: the user's token and device id,
 * version name, version code and package name, the channel looked up through the top activity, and
 * the WebView default User-Agent when an activity exists. The rebuilt request then continues down
 * the OkHttp chain while the original request stays unchanged.
 */
package app.network

import android.webkit.WebSettings
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.merchant.login.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val userInfoManager = UserInfoManager
        // addHeader appends, so a header already set on the request under the same name is sent
        // alongside this one.
        requestBuilder.addHeader("token", userInfoManager.token)
        requestBuilder.addHeader("deviceId", userInfoManager.deviceUuid)
        requestBuilder.addHeader("appVersion", AppUtils.getAppVersionName())
        requestBuilder.addHeader("mainVersion", AppUtils.getAppVersionName())
        requestBuilder.addHeader("packageName", AppUtils.getAppPackageName())
        requestBuilder.addHeader("X-versionCode", AppUtils.getAppVersionName())
        // The numeric version code is converted to text because header values are strings.
        requestBuilder.addHeader("X-versionNumber", AppUtils.getAppVersionCode().toString())
        requestBuilder.addHeader("X-channel", ChannelUtils.getChannel(ActivityUtils.getTopActivity()))
        // When ActivityUtils.getTopActivity() returns null, no User-Agent is added here, and OkHttp fills in its default.
        val activity = ActivityUtils.getTopActivity()
        activity?.let {
            // WebSettings.getDefaultUserAgent needs a Context, which is why this header depends on
            // having an activity.
            val userAgent = WebSettings.getDefaultUserAgent(it)
            requestBuilder.addHeader("User-Agent", userAgent)
        }
        return chain.proceed(requestBuilder.build())
    }
}
