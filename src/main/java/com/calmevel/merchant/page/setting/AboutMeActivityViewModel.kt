/*
 * Loads the system configuration on each loadSystemConfig call and exposes it as LiveData.
 * safeApiRequest hands a request builder to requestSystemConfig, which sets the API call and a
 * success handler that stores the result.
 */
package com.calmevel.merchant.page.setting

import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.calmevel.update.bean.SysConfigBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest

class AboutMeActivityViewModel : BaseViewModel() {
    private val apiService = getDefaultApiService(ApiService::class.java)
    val sysConfig = MutableLiveData<SysConfigBean>()

    fun loadSystemConfig() {
        safeApiRequest<SysConfigBean> {
            requestSystemConfig(this)
        }
    }

    fun requestSystemConfig(dsl: NetworkRequestDsl<SysConfigBean>) {
        dsl.setApi {
            apiService.getSysConfig()
        }
        dsl.onSuccess {
            storeSystemConfig(it)
        }
    }

    private fun storeSystemConfig(config: SysConfigBean) {
        // Each success replaces the previous bean and notifies observers. Assigning value is
        // LiveData's main-thread setter.
        sysConfig.value = config
    }
}
