package com.calmevel.merchant.service

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.CheckAccountBean
import com.google.gson.JsonObject
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class AccountCheckOwnerViewModel : BaseViewModel() {

    private val apiService: MerchantApi = getDefaultApiService(MerchantApi::class.java)

    val checkInfo = MutableLiveData<CheckAccountBean>()

    val uploaded = MutableLiveData<String>()

    fun getPhone(accountNo: String) {
        safeApiRequest {
            setApi { apiService.getPhone(accountNo) }
            onLoading { showLoading() }
            onSuccess { checkInfo.value = it as CheckAccountBean }
            onHideLoading { dismissLoading() }
        }
    }

    fun uploadPhone(accountNo: String, phone: String) {
        safeApiRequest<String> {
            setApi {
                apiService.uploadPhone(JsonObject().apply {
                    addProperty("accountNo", accountNo)
                    addProperty("phone", phone)
                })
            }
            onLoading { showLoading() }
            onSuccessEmptyData { uploaded.value = it?.toString().orEmpty() }
            onHideLoading { dismissLoading() }
        }
    }
}
