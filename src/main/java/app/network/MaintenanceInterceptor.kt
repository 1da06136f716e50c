/*
 * Short-circuits each request while ApiServiceStatus reports the service closed, returning a
 * locally built HTTP 500 response with a maintenance message instead of calling the network;
 * otherwise the request proceeds unchanged.
 */
package app.network

import com.calmevel.merchant.network.ApiServiceStatus
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MaintenanceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!ApiServiceStatus.isServiceOpen()) {
            // The request never reaches the server; the body has a null media type, so no content
            // type is declared.
            return okhttp3.Response.Builder()
                .request(request)
                .protocol(okhttp3.Protocol.HTTP_1_1)
                .code(500)
                .message("服务器升级维护中")
                .body("服务器升级维护中".toResponseBody(null))
                .build()
        }
        return chain.proceed(request)
    }
}
