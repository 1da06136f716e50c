/*
 * Fetches the system configuration and passes its update section to a callback: getAppUpdateInfo
 * runs requestAppUpdateInfo inside safeApiRequest, which sets getSysConfig as the call and routes
 * a successful result to dispatchUpdate.
 */
package com.calmevel.update.utils

import api.ApiService
import com.calmevel.update.bean.AppUpdateBean
import com.calmevel.update.bean.SysConfigBean
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.request.ApiRequest

class AppUpdateUtils {

    private val apiService =
        ApiRequest.getDefaultApiService(ApiService::class.java)

    fun getAppUpdateInfo(callback: (AppUpdateBean) -> Unit) {
        ApiRequest.safeApiRequest {
            requestAppUpdateInfo(callback)
        }
    }

    private fun NetworkRequestDsl<SysConfigBean>.requestAppUpdateInfo(callback: (AppUpdateBean) -> Unit) {
        setApi {
            apiService.getSysConfig()
        }
        onSuccess {
            dispatchUpdate(callback, it)
        }
    }

    private fun dispatchUpdate(callback: (AppUpdateBean) -> Unit, it: SysConfigBean) {
        // When the config has no update section, the callback is simply never invoked.
        it.update?.let { update ->
            callback.invoke(update)
        }
    }

}
