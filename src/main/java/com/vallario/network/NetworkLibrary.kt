/*
 * Holds the API settings (base URL, interceptors and result handler) and builds Retrofit services
 * on one lazily built OkHttp client. init stores the settings and drops the cached client, so the
 * next getOkhttpClient call builds a new client with the new interceptors. Each createApiService
 * call builds a fresh Retrofit over that client.
 */
package com.vallario.network

import com.vallario.network.handler.BaseRequestResultHandler
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shared OkHttp client and Retrofit services of the app's API.
 */
object NetworkLibrary {

    /** Base URL of the default API service. */
    @JvmStatic
    var baseUrl: String = ""

    /** Receives every response and error of ApiRequest. */
    @JvmStatic
    var resultHandler: BaseRequestResultHandler? = null

    private val interceptors = ArrayList<Interceptor>()
    private var client: OkHttpClient? = null

    @JvmStatic
    @JvmOverloads
    fun init(baseUrl: String, interceptors: List<Interceptor> = emptyList(), resultHandler: BaseRequestResultHandler? = null) {
        this.baseUrl = baseUrl
        this.interceptors.clear()
        this.interceptors.addAll(interceptors)
        this.resultHandler = resultHandler
        // Services created before this keep the old client; only later ones get the new
        // interceptors.
        client = null
    }

    @JvmStatic
    @Synchronized
    fun getOkhttpClient(): OkHttpClient =
        client ?: OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build().also { client = it }

    @JvmStatic
    fun <T> createApiService(clazz: Class<T>): T = createApiService(baseUrl, clazz)

    /**
     * Retrofit requires a base URL that ends in a slash, so one is appended: ".../v1" becomes
     * ".../v1/".
     */
    @JvmStatic
    fun <T> createApiService(host: String, clazz: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(if (host.endsWith("/")) host else "$host/")
            .client(getOkhttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(clazz)
}
