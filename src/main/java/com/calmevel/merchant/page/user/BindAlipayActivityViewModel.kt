/*
 * Holds the data and network calls for binding an Alipay account. Each public method builds a
 * safeApiRequest block that names one MerchantApi call plus handlers for the loading, success and
 * hide-loading stages. Results reach the screen through two LiveData fields: aliPayEcho is filled
 * by getAlipayInfo and loginData by postSendLoginVCode. submitAlipay publishes nothing and closes
 * the page instead.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.bean.BindAliPayEcho
import com.calmevel.merchant.bean.LoginBean
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

/**
 * 绑定支付宝页面ViewModel，管理支付宝绑定相关的数据和操作
 *
 * 功能说明：
 * - 管理支付宝信息回显数据
 * - 提交支付宝绑定信息到服务器
 * - 获取短信验证码
 * - 处理相关的加载状态和错误提示
 *
 * @extends BaseViewModel 基础ViewModel提供通用功能
 */
class BindAlipayActivityViewModel: BaseViewModel() {

    /**
     * 商家API服务实例
     * 负责处理支付宝绑定相关的网络请求
     */
    private val apiService: MerchantApi = getDefaultApiService()

    /**
     * 登录信息数据
     * 用于存储发送验证码接口返回的登录相关信息
     */
    val loginData: MutableLiveData<LoginBean> = MutableLiveData()

    /**
     * 支付宝回显信息数据
     * 用于显示已绑定支付宝的相关信息
     */
    val aliPayEcho: MutableLiveData<BindAliPayEcho> = MutableLiveData()

    /**
     * 提交支付宝绑定信息到服务器
     *
     * @param data 包含支付宝绑定所需的所有信息的HashMap
     */
    fun submitAlipay(data: HashMap<String, Any>) {
        safeApiRequest {
            setApi {
                // The caller's map is handed to submitAlipay unchanged, so the caller decides
                // every field that is sent.
                apiService.submitAlipay(data)
            }
            onLoading {
                // 显示加载状态
                showLoading()
            }
            // This success handler receives no result value, so nothing is written to aliPayEcho
            // after a submit and the page simply closes.
            onSuccessEmptyData {
                // 操作成功，结束当前页面
                finishPage()
            }
            onHideLoading {
                // 隐藏加载状态
                dismissLoading()
            }
        }
    }

    /**
     * 获取支付宝回显信息
     * 用于显示已绑定支付宝的相关信息
     */
    fun getAlipayInfo() {
        safeApiRequest {
            setApi {
                apiService.getUserAlipay()
            }
            onLoading {
                // 显示加载状态
                showLoading()
            }
            // Set through value, unlike loginData below. LiveData.setValue must run on the main
            // thread, so this assumes the success handler is called there.
            onSuccess { bindAli->
                // 更新支付宝回显信息
                aliPayEcho.value = bindAli
            }
            onHideLoading {
                // 隐藏加载状态
                dismissLoading()
            }
        }
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号码
     * @param type 验证码类型标识
     */
    fun postSendLoginVCode(phone: String, type: Int) {
        safeApiRequest {
            setApi {
                apiService.sendVCode(phone, type)
            }
            onLoading {
                // 显示加载状态
                showLoading()
            }
            // postValue hands the result to the main thread asynchronously, so it can be called
            // from any thread. If several results arrive before dispatch, observers see only the
            // latest.
            onSuccess { loginUser ->
                // 更新登录数据
                loginData.postValue(loginUser)
            }
            // Only this request registers a failure handler, and it shows the returned message as
            // a short toast.
            onFailed { msg, code ->
                // 显示错误信息
                ToastUtils.showShort(msg)
            }
            onHideLoading {
                // 隐藏加载状态
                dismissLoading()
            }
        }
    }
}
