/*
 * Runs two merchant login requests through safeApiRequest: a login with phone and code, and a
 * verification-code send. Each public method passes safeApiRequest a private NetworkRequestDsl
 * extension, which sets the API call and the loading, success, failure and hide-loading callbacks.
 * Results reach observers only through the two LiveData fields, and errors appear as short toasts.
 */
package com.calmevel.merchant.login

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.bean.LoginBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserLoginActivityViewModel : BaseViewModel() {

    /**
     * Created once per ViewModel and shared by both requests.
     */
    private val apiService =
        getDefaultApiService(this, MerchantApi::class.java)
    val vcodeResult = MutableLiveData<LoginBean>()
    /**
     * Receives a value only when the login payload is non-null, while vcodeResult receives every
     * successful code-send response.
     */
    val loginResult = MutableLiveData<LoginBean>()

    fun postPhoneLogin(phone: String, vcode: String) {
        safeApiRequest<LoginBean> {
            buildPhoneLoginRequest(phone, vcode)
        }
    }

    fun postSendLoginVCode(phone: String, type: Int) {
        safeApiRequest<LoginBean> {
            buildSendVCodeRequest(phone, type)
        }
    }

    private fun NetworkRequestDsl<LoginBean>.buildPhoneLoginRequest(
        phone: String,
        vcode: String
    ) {
        setApi {
            // The labelled this selects the ViewModel's apiService while NetworkRequestDsl is the
            // lambda receiver.
            this@UserLoginActivityViewModel.apiService.phoneLogin(phone, vcode)
        }
        onLoading { showLoginLoading() }
        // The login success callback passes its data as nullable, unlike onSuccess in the
        // code-send request, and a null payload is dropped.
        onSuccessEmptyData { data -> handlePhoneLoginSuccess(data) }
        onFailed { errMsg: String, errCode: Int? ->
            showErrorToast(errMsg, errCode)
        }
        onHideLoading { hideLoginLoading() }
    }

    private fun showLoginLoading() {
        this.showLoading("正在登录...")
    }

    private fun handlePhoneLoginSuccess(data: LoginBean?) {
        data?.let {
            // postValue lets the result be delivered from a background thread.
            loginResult.postValue(it)
        }
    }

    private fun showErrorToast(errMsg: String, errCode: Int?) {
        ToastUtils.showShort(errMsg)
    }

    private fun hideLoginLoading() {
        this.dismissLoading()
    }

    private fun NetworkRequestDsl<LoginBean>.buildSendVCodeRequest(
        phone: String,
        type: Int
    ) {
        setApi { this@UserLoginActivityViewModel.apiService.sendVCode(phone, type) }
        onLoading { showSendVCodeLoading() }
        onSuccess { data: LoginBean -> handleVCodeSuccess(data) }
        onFailed { errMsg: String, errCode: Int? ->
            showSendVCodeError(errMsg, errCode)
        }
        onHideLoading { hideSendVCodeLoading() }
    }

    private fun showSendVCodeLoading() {
        // Called without a message, unlike the login loading text.
        this.showLoading()
    }

    private fun handleVCodeSuccess(data: LoginBean) {
        vcodeResult.postValue(data)
        this.toast("发送成功")
    }

    private fun showSendVCodeError(errMsg: String, errCode: Int?) {
        ToastUtils.showShort(errMsg)
    }

    private fun hideSendVCodeLoading() {
        this.dismissLoading()
    }
}
