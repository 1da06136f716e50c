/*
 * Loads the withdrawal application data and submits withdrawal requests. Results are published
 * with postValue, so success callbacks may run on any thread. A failed load switches the page to
 * an error status. A submit shows loading while it runs, then handles failure codes, either
 * opening the real-name input screen or showing a toast.
 */
package com.calmevel.merchant.page.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.merchant.bean.ReceiveRewardBean
import com.calmevel.merchant.bean.UserApplyInfoBean
import com.calmevel.merchant.page.auth.UserAuthNameInputActivity
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import merchantapi.MerchantApi

class UserWalletActivityViewModel : BaseViewModel() {

    private val apiService = getDefaultApiService(MerchantApi::class.java)

    val applyInfo = MutableLiveData<UserApplyInfoBean>()
    val rewardResult = MutableLiveData<ReceiveRewardBean>()
    // 加载提现申请页面数据
    fun loadApplyInfo() {
        // Only failures change the page status here; there is no onLoading block, so this request
        // shows no loading dialog.
        safeApiRequest({
            setApi {
                apiService.getApplyInfo()
            }
            onSuccess {
                applyInfo.postValue(it)
            }
            // 失败时切换到错误页面状态
            onFailed { msg, code ->
                changePageStatus(1005, msg)
            }
        })
    }

    // 提交提现申请
    fun submitApply(
        money: String,
        type: Int,
        first: Int = 0,
        source: Int = 0,
        taxRequestId: String? = null
    ) {
        safeApiRequest({
            setApi {
                // A taxRequestId of null is forwarded as-is. The defaults first = 0 and source = 0
                // apply whenever the caller omits them.
                apiService.submitApply(money, type, first, source, taxRequestId)
            }
            onLoading {
                showLoading()
            }
            onSuccessEmptyData {
                // The value is posted rather than set, so observers receive it on the main thread
                // later, and only the latest of several quick posts is delivered.
                rewardResult.postValue(it)
            }
            // A null code does nothing; only 90007 and 1300001 trigger a reaction, and any other
            // code fails silently.
            onFailed { msg, code ->
                if (code != null) {
                    when (code) {
                        // 需要实名认证
                        90007 -> {
                            // Uses the activity held by the base view model to launch the
                            // real-name input screen.
                            UserAuthNameInputActivity.Launcher.start(activity)
                        }
                        else -> {
                            if (code == 1300001) {
                                ToastUtils.showShort("提现失败，请稍后重试")
                            }
                        }
                    }
                }
            }
            onHideLoading {
                dismissLoading()
            }
        })
    }
}
