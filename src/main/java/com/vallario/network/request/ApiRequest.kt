/*
 * Runs API calls in coroutines on the main thread and passes their outcome to the
 * NetworkRequestDsl callbacks and to NetworkLibrary's result handler. launchRequest keeps a fixed
 * order: loading, the call, the handler's onData, then success or failure, and hideLoading last in
 * every case. The await functions return the body or result directly and turn errors into null,
 * except apiRequestAwait, which lets them propagate.
 */
package com.vallario.network.request

import com.vallario.network.NetworkLibrary
import com.vallario.network.data.BaseResponseBean
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.exception.ApiRequestException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs the app's API requests: callbacks on the main thread, every response and error passed to
 * NetworkLibrary's result handler.
 */
object ApiRequest {

    /**
     * MainScope is never cancelled here, so requests started through safeApiRequest outlive any
     * screen.
     */
    private val defaultScope = MainScope()

    @JvmStatic
    fun getDefaultScope(): CoroutineScope = defaultScope

    @JvmStatic
    fun <T> getDefaultApiService(clazz: Class<T>): T = NetworkLibrary.createApiService(clazz)

    @JvmStatic
    fun <T> getApiService(host: String, clazz: Class<T>): T = NetworkLibrary.createApiService(host, clazz)

    fun <T> safeApiRequest(dsl: NetworkRequestDsl<T>.() -> Unit): Job = launchRequest(defaultScope, dsl)

    internal fun <T> launchRequest(scope: CoroutineScope, dsl: NetworkRequestDsl<T>.() -> Unit): Job {
        val request = NetworkRequestDsl<T>().apply(dsl)
        // The api block runs on the main thread too, so it must suspend rather than block.
        return scope.launch(Dispatchers.Main) {
            request.loading?.invoke()
            try {
                // If no api block was set, the !! throws and the request ends in the failure
                // branch below.
                val response = request.api!!.invoke()
                val handler = NetworkLibrary.resultHandler
                handler?.onData(response, request.showToast)
                if (response.isSucceed) {
                    val body = response.body
                    // When onSuccessEmptyData is set it takes precedence and onSuccess is not
                    // called; otherwise onSuccess runs only for a non-null body.
                    if (request.successEmptyData != null) request.successEmptyData?.invoke(body)
                    else if (body != null) request.success?.invoke(body)
                } else {
                    handler?.onBusinessException(ApiRequestException(response.code, response.message))
                    request.failed?.invoke(response.message ?: "", response.code)
                }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation end the coroutine instead of being reported as a
                // failure; hideLoading still runs.
                throw e
            } catch (e: Exception) {
                // This also catches exceptions thrown by the success callbacks, which are then
                // reported through onFailed with a null code.
                NetworkLibrary.resultHandler?.onException(e)
                request.failed?.invoke(e.message ?: e.toString(), null)
            } finally {
                request.hideLoading?.invoke()
            }
        }
    }

    /** The data of a successful response; null on a failed one or on any error. */
    suspend fun <T> safeApiRequestAwait(api: suspend () -> BaseResponseBean<T>): T? =
        try {
            // A failed business code gives null without calling the result handler.
            api().takeIf { it.isSucceed }?.body
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkLibrary.resultHandler?.onException(e)
            null
        }

    /** The whole response; errors reach the caller. */
    suspend fun <T> apiRequestAwait(api: suspend () -> BaseResponseBean<T>): BaseResponseBean<T>? = api()

    /** The call's result, or null on any error. */
    suspend fun <T> safeRequestAwait(api: suspend () -> T): T? =
        try {
            api()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkLibrary.resultHandler?.onException(e)
            null
        }
}
