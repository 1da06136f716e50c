/*
 * Drives the account-binding screen by handing each MerchantApi call to safeApiRequest, together
 * with callbacks that show or hide the loading dialog and deliver the result. bindInfo and
 * adultCheckResult are the two outputs a screen can observe. jump2RealName writes to no LiveData
 * and instead opens the route string returned by the server.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.calmevel.merchant.bean.BindInfoBean
import com.calmevel.router.RouterManage
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserAccountBindMangeActivityViewModel : BaseViewModel() {

    /**
     * Created once per view model and shared by all three requests.
     */
    private val apiService: MerchantApi = getDefaultApiService(MerchantApi::class.java)

    //绑定手机号以及实名认证的信息
    val bindInfo  = MutableLiveData<BindInfoBean>()

    //实名认证检查结果
    val adultCheckResult  = MutableLiveData<Int>()

    //检查实名认证
    fun checkAdult(type:Int) {
        safeApiRequest {
            setApi { apiService.checkAdult(type) }
            onLoading { showCheckLoading() }
            onSuccessEmptyData { publishCheckResult(type,it) }
            onHideLoading { dismissCheckLoading() }
        }
    }

    private fun showCheckLoading(){
        showLoading("正在加载中")
    }

    /**
     * The response body is ignored, so observers receive the same type that was passed to
     * checkAdult: a call with 2 publishes 2 once the request succeeds.
     */
    private fun publishCheckResult(type: Int,data: Any?){
        adultCheckResult.value = type
    }

    private fun dismissCheckLoading(){
        dismissLoading()
    }

    fun requestBindInfo() {
        safeApiRequest {
            setApi {
                apiService.getBindInfo()
            }
            onSuccess {
                postBindInfo(it as BindInfoBean)
            }
        }
    }

    private fun postBindInfo(result: BindInfoBean) {
        bindInfo.value = result
    }


    fun jump2RealName(type:Int = 0) {
        safeApiRequest {
            setApi { apiService.realNameDetection(type) }
            onLoading { showJumpLoading() }
            // The success value is cast to String and passed to the router as a route for the
            // current activity.
            onSuccess { routeTo(it as String) }
            onHideLoading { dismissJumpLoading() }
        }
    }

    private fun showJumpLoading(){
        showLoading()
    }

    private fun dismissJumpLoading(){
        dismissLoading()
    }

    private fun routeTo(url: String) {
        RouterManage.executeRouter(activity, url)
    }

}
