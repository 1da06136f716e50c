/*
 * Fetches ApplicationInfoBean records for the launcher and for a game through one shared
 * ApiService. The callback form hands a successful result to the caller from the request builder's
 * onSuccess block. The suspend forms run the awaited request on Dispatchers.IO and return null
 * when it throws.
 */
package com.calmevel.multiapp.utils

import api.ApiService
import com.calmevel.multiapp.bean.ApplicationInfoBean
import com.vallario.network.request.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MultiAppHttpUtils {

    companion object {
        /**
         * Created once with the companion object and reused by every query below.
         */
        private val apiService = ApiRequest.getDefaultApiService(ApiService::class.java)

        //异步获取启动器
        fun queryLaunchAppInfoAsync(callback: (ApplicationInfoBean) -> Unit) {
            ApiRequest.safeApiRequest<ApplicationInfoBean> {
                api = { apiService.launchAppInfo() }
                onSuccess {
                    callback(it)
                }
            }
        }

        //同步获取游戏信息
        suspend fun queryGameAppInfo(gameId: String): ApplicationInfoBean? {
            return withContext(Dispatchers.IO) {
                try {
                    // Any exception from the awaited request is printed and turned into null, so
                    // callers cannot tell a thrown error from a null result.
                    return@withContext ApiRequest.safeApiRequestAwait { apiService.gameAppInfo(gameId) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        //同步获取启动器信息
        suspend fun queryLaunchAppInfo(): ApplicationInfoBean? {
            return withContext(Dispatchers.IO) {
                try {
                    return@withContext ApiRequest.safeApiRequestAwait { apiService.launchAppInfo() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

    }

}
