/*
 * Backs the phone-binding screen with two network calls, each run through safeApiRequest with a
 * loading indicator shown before the request and dismissed after it. bindPhone hands the response
 * to UserInfoManager, shows a toast and closes the page. postSendLoginVCode publishes the
 * code-request response through loginData for the screen to observe.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.login.UserInfoManager
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserBindPhoneActivityViewModel : BaseViewModel() {
    private val apiService: MerchantApi = getDefaultApiService(MerchantApi::class.java)
    val loginData = MutableLiveData<LoginBean>()
    val vCodeState = MutableLiveData<LoginBean>()

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, vCode: String?) {
        safeApiRequest {
            setApi { apiService.bindPhone(phone, vCode) }
            onLoading { showLoading() }
            onSuccessEmptyData {
                UserInfoManager.updateUserInfo(it, false)
                toast("绑定成功")
                finishPage()
            }
            onHideLoading { dismissLoading() }
        }
    }

    /**
     * 发送登录验证码
     */
    fun postSendLoginVCode(phone: String?, type: Int) {
        safeApiRequest {
            setApi { apiService.sendVCode(phone, type) }
            onLoading { showLoading() }
            // postValue lets the callback deliver from any thread, and observers receive only the
            // latest value.
            onSuccess { data -> loginData.postValue(data) }
            // Only this request shows its failure message here.
            onFailed { msg, _ -> ToastUtils.showShort(msg) }
            onHideLoading { dismissLoading() }
        }
    }
}
